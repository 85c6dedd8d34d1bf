package app.core;

import java.util.ArrayList;

/**
 * An EventSink that hands each dispatched event, with itself, to its observers in order.
 */
public class EventDispatcher implements EventSink {
    public final ArrayList<ThemeObserver> observers = new ArrayList<>();

    public void dispatch(EventData event) {
        for (ThemeObserver observer : observers) observer.onEvent(event, this);
    }
}
