package app.core;

/**
 * Publishes the items a screen shows through valueHolder: the root's snapshot, or the items of
 * the item open on it (currentItem). pending is set once the root has published.
 */
public final class ScreenViewModel {
    public final Object snapshot;
    public MutableValue valueHolder;
    public ScopedItem currentItem;
    public boolean pending;

    public ScreenViewModel(Object snapshot) {
        this.snapshot = snapshot;
    }

    /** Makes the published value on first use, empty until something publishes. */
    public void prepare() {
        if (valueHolder == null) valueHolder = new MutableValue(null);
    }
}
