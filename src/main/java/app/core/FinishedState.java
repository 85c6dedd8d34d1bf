/*
 * The LoadState constructed with the value 100; InitialState uses 0.
 */
package app.core;

public final class FinishedState extends LoadState {
    public FinishedState() {
        super(100);
    }
}
