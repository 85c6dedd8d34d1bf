/*
 * A MaybeValue that always reports present; get returns the stored value as given, without
 * throwing, even when that value is null.
 */
package app.core;

/** A MaybeValue holding a value. */
public final class PresentValue extends MaybeValue {
    public final Object value;

    public PresentValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }
}
