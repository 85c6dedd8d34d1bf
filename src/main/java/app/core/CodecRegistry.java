/*
 * Exposes a shared instance, INSTANCE, and defines no other members.
 */
package app.core;

public final class CodecRegistry {
    public static final CodecRegistry INSTANCE = new CodecRegistry();
}
