package app.core;

import java.util.Objects;

/** Null-safe equality: two nulls are equal, otherwise first.equals(second). */
public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
