package app.core;

/**
 * The one companion shared by CompanionHolder implementers.
 */
public final class CacheSourceCompanion {
    public static final CacheSourceCompanion INSTANCE = new CacheSourceCompanion();

    private CacheSourceCompanion() {
    }
}
