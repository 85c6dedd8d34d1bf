/*
 * A typed node linking to a child node, so nodes form a chain.
 */
package app.core;

public record OptionNode(int type, OptionNode child) {
}
