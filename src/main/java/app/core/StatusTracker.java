package app.core;

/** Applies a value and tells its listener of other statuses. */
public abstract class StatusTracker {
    public StatusListener listener;

    public abstract Object currentValue();

    public abstract void update(Object previous, Object value);
}
