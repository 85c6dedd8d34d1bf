package app.core;

import java.util.Objects;

/** Small checks shared by value classes. */
public final class Checks {
    public static final String TAG = "Checks";

    private Checks() {
    }

    /** Returns a non-negative index, else throws IndexOutOfBoundsException. */
    public static int checkIndex(int index) {
        if (index < 0) throw new IndexOutOfBoundsException("index " + index);
        return index;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
