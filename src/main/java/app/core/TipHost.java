package app.core;

/** A screen that tips are made for. */
public interface TipHost {
}
