package app.core;

/**
 * An event carrying a value.
 */
public class ValueEvent extends EventData {
    public Object payload;

    public ValueEvent(int type, boolean cancelable) {
        super(type, cancelable);
    }
}
