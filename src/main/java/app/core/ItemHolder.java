package app.core;

/** Holder of screen items, handed to the items it creates. */
public interface ItemHolder {
}
