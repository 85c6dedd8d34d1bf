package app.core;

/** Listener set on an ActivityDelegate from outside. */
public interface ActivityListener {
}
