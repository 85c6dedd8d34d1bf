package app.core;

/** Base of an item that takes part in a selection of ids. */
public abstract class SelectionBase {
    public final int[] ids;
    public final boolean multiple;

    protected SelectionBase(int[] ids, boolean multiple) {
        this.ids = ids;
        this.multiple = multiple;
    }
}
