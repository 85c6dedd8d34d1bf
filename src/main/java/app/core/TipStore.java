package app.core;

/** Where tips keep their state. */
public interface TipStore {
}
