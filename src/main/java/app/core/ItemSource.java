/*
 * Gives its data as an untyped Object through getData.
 */
package app.core;

public interface ItemSource {
    Object getData();
}
