/*
 * A growable list of primitive longs, kept in an array whose first size slots hold the elements.
 */
package app.core;

import java.util.Arrays;

public final class LongArrayList extends AbstractLongList {

    public long[] elements;

    public int size;

    @Override
    public final int getSize() {
        return this.size;
    }

    // Grows to at least twice the current length.
    @Override
    public final void ensureCapacity(int requiredCapacity) {
        long[] elements = this.elements;
        // Length 8 with required 10 grows to 16, required 20 grows to 20, and any request within
        // the current length leaves the array unchanged.
        if (elements.length < requiredCapacity) {
            int doubledCapacity = elements.length * 2;
            this.elements = Arrays.copyOf(elements,
                    requiredCapacity < doubledCapacity ? doubledCapacity : requiredCapacity);
        }
    }

    @Override
    public final Object toArray() {
        // Copies only the used slots, so spare capacity is not returned.
        return Arrays.copyOf(this.elements, this.size);
    }
}
