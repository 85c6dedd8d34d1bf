package app.core;

/** A marker value that stands for something else (see StateSymbols). */
public final class Sentinel {
    private final String name;

    public Sentinel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
