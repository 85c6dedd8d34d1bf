/*
 * Walks a source one step per next call, keeping a single position counter that starts at zero and
 * grows by one only when an element is returned. The kind fixed at construction picks both the
 * cast applied to the source and what is produced, and string results come back wrapped in fresh
 * StringHolder objects.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a string's indices (kind 0), a string's characters (kind 1) or the elements of a sized source (any other
 * kind).
 */
public final class IndexIterator implements Iterator {
    public final Object source;
    public int position;

    /**
     * Chosen once; a kind that does not match the source's actual type fails with
     * ClassCastException on the first hasNext or next.
     */
    public final int kind;
    public IndexIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
        position = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            default:
                SizedSource source = (SizedSource) this.source;
                return position < source.size();
            case 1:
                StringHolder charHolder = (StringHolder) this.source;
                return position < charHolder.value.length();
            case 0:
                StringHolder indexHolder = (StringHolder) this.source;
                return position < indexHolder.value.length();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            default:
                SizedSource source = (SizedSource) this.source;
                // Past the end, the exception message carries the position, and position is not
                // advanced.
                if (this.position < source.size()) {
                    return source.get(this.position++);
                } else {
                    throw new NoSuchElementException("Out of bounds index: " + this.position);
                }
            case 1:
                StringHolder stringHolder = (StringHolder) this.source;
                String text = stringHolder.value;
                int charIndex = this.position;
                if (charIndex < text.length()) {
                    this.position = charIndex + 1;
                    // For the value "ab" this yields "a" and then "b", each as a one-character
                    // string.
                    return new StringHolder(String.valueOf(stringHolder.value.charAt(charIndex)));
                } else {
                    throw new NoSuchElementException();
                }
            case 0:
                StringHolder indexHolder = (StringHolder) this.source;
                int index = this.position;
                if (index < indexHolder.value.length()) {
                    this.position = index + 1;
                    // Yields the index itself as text: for "ab" it gives "0" and then "1", never
                    // the characters.
                    return new StringHolder(String.valueOf(index));
                } else {
                    throw new NoSuchElementException();
                }
        }
    }
}
