package app.core;

/** An element of a vector drawable's tree. */
public abstract class VectorNode {
}
