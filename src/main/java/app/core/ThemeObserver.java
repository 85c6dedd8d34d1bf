/*
 * Listener contract with one callback that receives an event payload and a sink.
 */
package app.core;

public interface ThemeObserver extends BaseListener {

	void onEvent(EventPayload payload, EventSink sink);
}
