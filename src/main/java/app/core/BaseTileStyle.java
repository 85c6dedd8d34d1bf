/*
 * Empty marker interface: implementers gain no methods or state from it.
 */
package app.core;

public interface BaseTileStyle {
}
