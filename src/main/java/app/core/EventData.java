package app.core;

/**
 * An event an EventDispatcher hands to its listeners; type tells what happened.
 */
public class EventData implements EventPayload {
    public final int type;
    public final boolean cancelable;

    public EventData(int type, boolean cancelable) {
        this.type = type;
        this.cancelable = cancelable;
    }
}
