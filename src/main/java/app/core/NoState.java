/*
 * The single state before any load starts, with progress zero.
 */
package app.core;

/** No load yet. */
public final class NoState extends LoadState {
    public static final NoState INSTANCE = new NoState();

    private NoState() {
        super(0);
    }
}
