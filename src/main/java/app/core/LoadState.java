package app.core;

/** A load's state; progress only orders LoadingStates. */
public abstract class LoadState {
    public final int progress;

    protected LoadState(int progress) {
        this.progress = progress;
    }
}
