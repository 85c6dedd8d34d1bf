package app.core;

/** One command of a vector path: its type letter and its numbers. */
public class PathNode {
    public char type;
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode copy) {
        this(copy.type, copy.params.clone());
    }
}
