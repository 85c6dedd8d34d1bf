package app.core;

/** A handle on an item's scope. */
public interface ScopeHandle {
}
