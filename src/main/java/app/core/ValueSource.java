/*
 * Extends Source with one method that returns a value as a plain Object.
 */
package app.core;

public interface ValueSource extends Source {
    Object getValue();
}
