package app.core;

/** A frame that shows one widget view; the view remembers the frame it sits in. */
public interface WidgetContainer {
}
