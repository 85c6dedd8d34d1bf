/*
 * An immutable record of three ints and two flags, compared field by field.
 */
package app.core;

public record Config(int first, int second, int third, boolean firstFlag, boolean secondFlag) {
}
