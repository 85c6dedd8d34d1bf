/*
 * Subscribers are kept in a plain list and called in subscription order on the posting thread. A
 * subscriber added twice is called twice.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** Hands posted tips to the subscribers that show them. */
public final class EventBus {
    private final List<BiConsumer<TipKind, TipProvider>> subscribers = new ArrayList<>();

    public void subscribe(BiConsumer<TipKind, TipProvider> subscriber) {
        subscribers.add(subscriber);
    }

    public void post(TipKind kind, TipProvider tip) {
        for (BiConsumer<TipKind, TipProvider> subscriber : subscribers) subscriber.accept(kind, tip);
    }
}
