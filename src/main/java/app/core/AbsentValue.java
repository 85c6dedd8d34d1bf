/*
 * MaybeValue that holds nothing: one shared instance, never present, whose get always throws
 * IllegalStateException.
 */
package app.core;

/** The absent MaybeValue. */
public final class AbsentValue extends MaybeValue {
    public static final AbsentValue ABSENT = new AbsentValue();

    private AbsentValue() {
    }

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Value is absent");
    }
}
