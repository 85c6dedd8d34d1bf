package app.core;

/** A tile of a consent or purchase screen, shown with the layout it names. */
public abstract class TileItem {
    public final ConsentScreenType type;
    public final int id;

    protected TileItem(ConsentScreenType type, int id) {
        this.type = type;
        this.id = id;
    }

    /** Whether the other tile shows the same as this one. */
    public abstract boolean isSameContent(Object other);

    public abstract int getLayoutId();
}
