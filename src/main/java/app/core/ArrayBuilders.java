package app.core;

/** Helpers for growable primitive arrays. */
public final class ArrayBuilders {
    private ArrayBuilders() {
    }

    /** Makes room for one more value. */
    public static void checkCapacity(AbstractLongList builder) {
        builder.ensureCapacity(builder.getSize() + 1);
    }
}
