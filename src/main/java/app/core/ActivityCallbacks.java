package app.core;

/** Callbacks of the activity an ActivityDelegate serves. */
public interface ActivityCallbacks {
}
