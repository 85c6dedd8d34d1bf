package app.core;

import java.util.Objects;

/** A value that changes only by compare-and-set; null is held as StateSymbols.NULL. */
public final class MutableState {
    private Object state;

    MutableState(Object value) {
        state = value == null ? StateSymbols.NULL : value;
    }

    public synchronized Object getValue() {
        return state == StateSymbols.NULL ? null : state;
    }

    /** Sets update if the held value equals expect; a null in either is taken as StateSymbols.NULL. */
    public synchronized boolean compareAndSet(Object expect, Object update) {
        if (!Objects.equals(state, expect == null ? StateSymbols.NULL : expect)) {
            return false;
        }
        state = update == null ? StateSymbols.NULL : update;
        return true;
    }
}
