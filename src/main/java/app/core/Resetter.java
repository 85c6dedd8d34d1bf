package app.core;

/** Puts the theme settings back to their defaults. */
public interface Resetter {
    void run();
}
