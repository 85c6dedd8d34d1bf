package app.core;

/** Owner of a suspending await that an OwnedContinuation2 re-enters. */
public interface OwnerRef2 {
    Object await(OwnedContinuation2 continuation);
}
