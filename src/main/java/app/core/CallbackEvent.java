package app.core;

/** An event handed to an EventCallback. */
public interface CallbackEvent {
}
