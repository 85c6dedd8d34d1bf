package app.core;

/** The scrolling host that shows a screen's item views; see ViewHost. */
public interface ScrollHost {
}
