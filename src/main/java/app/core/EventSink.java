package app.core;

/** Context that takes dispatched events (an EventDispatcher at runtime). */
public interface EventSink {
}
