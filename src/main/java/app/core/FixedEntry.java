/*
 * An immutable record holding one Entries constant, which is either DEFAULT or null.
 */
package app.core;

public record FixedEntry(Entries value) {
}
