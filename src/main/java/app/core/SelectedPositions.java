package app.core;

import java.util.TreeSet;

/** Selected item positions, in order. */
public final class SelectedPositions extends TreeSet<Integer> {
}
