/*
 * The LoadState constructed with 0, the counterpart of FinishedState's 100.
 */
package app.core;

public final class InitialState extends LoadState {
    public InitialState() {
        super(0);
    }
}
