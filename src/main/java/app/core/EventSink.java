package app.core;

/** Context that takes dispatched events (an EventDispatcher2 at runtime). */
public interface EventSink {
}
