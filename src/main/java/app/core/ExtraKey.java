package app.core;

/** Key of a loader extra, compared by identity. */
public final class ExtraKey {
}
