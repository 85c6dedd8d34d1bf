package app.core;

import java.util.Arrays;

/** Collects decoded ints; the first size entries of buffer are the values. */
public final class IntArrayBuilder extends AbstractLongList {
    public int[] buffer;
    public int size;

    @Override
    public int getSize() {
        return size;
    }

    /** Grows to at least twice the current length. */
    @Override
    public void ensureCapacity(int requiredCapacity) {
        if (buffer.length < requiredCapacity) buffer = Arrays.copyOf(buffer, Math.max(requiredCapacity, buffer.length * 2));
    }

    @Override
    public Object toArray() {
        return new IntArrayHolder(Arrays.copyOf(buffer, size));
    }
}
