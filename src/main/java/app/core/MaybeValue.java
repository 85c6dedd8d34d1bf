package app.core;

/** A value that may be absent. */
public abstract class MaybeValue {
    public abstract boolean isPresent();

    /** The value; throws when absent. */
    public abstract Object get();
}
