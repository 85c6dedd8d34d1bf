/*
 * Coroutine body that runs the owner screen's action on each invoke and returns Unit, so the
 * coroutine completes without suspending.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Coroutine body that runs the owner's action. */
public final class ActionTask implements Function2<Object, Continuation<? super Unit>, Object> {
    private final ScopedScreen owner;

    /**
     * Only the owner is kept; completion and arity are accepted and dropped.
     */
    public ActionTask(ScopedScreen owner, Continuation<? super Unit> completion, int arity) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        owner.runAction();
        return Unit.INSTANCE;
    }
}
