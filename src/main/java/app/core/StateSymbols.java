package app.core;

public final class StateSymbols {
    /** Held by a MutableState in place of null. */
    public static final Sentinel NULL = new Sentinel();
}
