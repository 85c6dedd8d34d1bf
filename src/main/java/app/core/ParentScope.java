package app.core;

/** The owner of items' scopes; see OwnerContainer. */
public interface ParentScope {
}
