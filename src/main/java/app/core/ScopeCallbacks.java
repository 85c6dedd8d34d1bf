package app.core;

/** Callbacks a screen hands to its items. */
public interface ScopeCallbacks {
}
