package app.core;

/** An item showing the data of its source. */
public abstract class BaseTextItem {
    public final ItemSource source;
    public final Object data;

    protected BaseTextItem(ItemSource source) {
        this.source = source;
        this.data = source.getData();
    }
}
