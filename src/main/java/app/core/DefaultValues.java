/*
 * Holds one shared integer constant whose default value is zero.
 */
package app.core;

public abstract class DefaultValues {
    public static final int DEFAULT_VALUE = 0;
}
