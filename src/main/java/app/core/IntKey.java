/*
 * Base key type whose identity, equality and hash all come from one int value; subclasses may
 * narrow matching by overriding matchesKey.
 */
package app.core;

public abstract class IntKey implements KeyContract {

    public final int keyValue;
    public boolean titleOptional;

    public IntKey(int keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public boolean matchesObject(Object object) {
        // The cast is unchecked, so a non-IntKey argument throws ClassCastException.
        return matchesKey((IntKey) object);
    }

    public boolean matchesKey(IntKey key) {
        // Matches any key unless a subclass narrows it.
        return true;
    }

    @Override
    public final boolean sameKeyAs(Object object) {
        return keyValue == ((IntKey) object).keyValue;
    }

    @Override
    public final int compareTo(Object object) {
        return keyValue - ((IntKey) object).keyValue;
    }

    @Override
    public boolean equals(Object object) {
        // Agrees with hashCode: equal keys share one keyValue and so one hash.
        if (this == object) return true;
        if (!(object instanceof IntKey)) return false;
        return keyValue == ((IntKey) object).keyValue;
    }

    @Override
    public int hashCode() {
        return keyValue;
    }
}
