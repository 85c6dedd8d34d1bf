package app.core;

/** An object that resolves its services from a ServiceContainer. */
public interface ScopeOwner {
    ServiceContainer getKoin();
}
