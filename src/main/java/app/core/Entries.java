/*
 * An enum whose single constant, DEFAULT, is the only value FixedEntry can hold.
 */
package app.core;

public enum Entries {
    DEFAULT
}
