package app.core;

/** How an item is bound to its model. */
public interface ItemBinding {
}
