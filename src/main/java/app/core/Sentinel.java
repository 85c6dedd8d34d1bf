package app.core;

/** A marker value that stands for something else (see StateSymbols). */
public final class Sentinel {
}
