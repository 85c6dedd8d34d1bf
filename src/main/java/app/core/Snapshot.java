package app.core;

/** Saved state of a screen item. */
public interface Snapshot {
}
