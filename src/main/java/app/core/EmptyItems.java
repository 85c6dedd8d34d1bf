package app.core;

import java.util.Collections;
import java.util.List;

/** The shared empty, unmodifiable item list. */
public final class EmptyItems {
    public static final List INSTANCE = Collections.emptyList();
    public static final List EMPTY = INSTANCE;

    private EmptyItems() {
    }
}
