/*
 * Holds a null-safe equality helper; the private constructor prevents making instances.
 */
package app.core;

import java.util.Objects;

/** Object helpers. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** Null-safe equality. */
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
