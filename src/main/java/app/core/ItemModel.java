package app.core;

/** The data an item shows. */
public interface ItemModel {
}
