package app.core;

import java.util.function.Supplier;

/** A value made by the supplier on first read. */
public final class LazyHolder {
    private Supplier<?> supplier;
    private Object value;

    public LazyHolder(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    public synchronized Object getValue() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
