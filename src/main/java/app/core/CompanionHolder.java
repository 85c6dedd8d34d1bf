/*
 * Exposes CacheSourceCompanion.INSTANCE as a constant named Companion to every implementing type.
 */
package app.core;

public interface CompanionHolder {
    public static final CacheSourceCompanion Companion = CacheSourceCompanion.INSTANCE;
}
