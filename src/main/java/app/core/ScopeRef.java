package app.core;

/** Owner of a suspending await that an OwnedContinuation re-enters. */
public interface ScopeRef {
    Object await(OwnedContinuation continuation);
}
