/*
 * Marks a load under way, carrying its progress from construction.
 */
package app.core;

public final class LoadingState extends LoadState {
    public LoadingState(int progress) {
        super(progress);
    }
}
