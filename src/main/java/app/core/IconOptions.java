/*
 * A memberless marker interface standing for icon options.
 */
package app.core;

public interface IconOptions {
}
