package app.core;

/** Adapter that lists a screen's items. */
public interface ScreenAdapter {
}
