package app.core;

import kotlin.jvm.functions.Function2;

/** Task body that awaits a started task's result. */
public final class AwaitTask implements Function2<Object, Object, Object> {
    public final PendingResult pending;

    /** completion and id are the compiled lambda's; this body needs neither. */
    public AwaitTask(PendingResult pending, Continuation completion, int id) {
        this.pending = pending;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return pending.deferred.await((kotlin.coroutines.Continuation<Object>) continuation);
    }
}
