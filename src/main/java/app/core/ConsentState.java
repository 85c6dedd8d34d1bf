/*
 * Holds whether a single consent was granted, fixed at construction.
 */
package app.core;

public final class ConsentState {
    public final boolean granted;

    public ConsentState(final boolean granted) {
        this.granted = granted;
    }
}
