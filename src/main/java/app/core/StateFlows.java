/*
 * Factory whose create wraps the initial value in a new MutableState.
 */
package app.core;

public final class StateFlows {
    public static MutableState create(Object initial) {
        return new MutableState(initial);
    }
}
