package app.core;

/**
 * Marks the intent a PendingRequest was made for; compared by identity.
 */
public final class Tag {
}
