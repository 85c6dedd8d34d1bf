package app.core;

import android.content.Context;
import android.util.TypedValue;

/** Helpers for path nodes and theme colours. */
public final class PathNodeUtils {
    private PathNodeUtils() {
    }

    /** A deep copy, or null for null. */
    public static PathNode[] copyNodes(PathNode[] nodes) {
        if (nodes == null) return null;
        PathNode[] copy = new PathNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) copy[i] = new PathNode(nodes[i]);
        return copy;
    }

    /** True when both are given with the same node count and each node's params length. */
    public static boolean canMorph(PathNode[] from, PathNode[] to) {
        if (from == null || to == null || from.length != to.length) return false;
        for (int i = 0; i < from.length; i++) {
            if (from[i].params.length != to[i].params.length) return false;
        }
        return true;
    }

    /**
     * The colour the theme's attribute gives, following references, into value or a new
     * TypedValue when null (the defaults mask only marks which arguments the caller left out).
     */
    public static int resolveColor(Context context, int attr, TypedValue value, int defaults) {
        if (value == null) value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
