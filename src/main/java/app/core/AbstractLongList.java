package app.core;

/** A growable primitive array: its size, room for more values, and a copy of its values. */
public abstract class AbstractLongList {
    public abstract int getSize();

    public abstract void ensureCapacity(int requiredCapacity);

    /** The values held, as a new array of exactly getSize() entries. */
    public abstract Object toArray();
}
