package app.core;

/** Where a screen's items are registered; see ScreenRegistry. */
public interface ItemRegistry {
}
