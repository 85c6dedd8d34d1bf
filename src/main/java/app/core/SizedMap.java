package app.core;

import java.util.HashMap;

/** A hash map made with an initial capacity. */
public class SizedMap extends HashMap {
    public SizedMap(int capacity) {
        super(capacity);
    }
}
