package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state of one suspended call, in the form the Kotlin compiler gives it: resuming runs
 * invokeSuspend with the result and, unless the call suspends again, hands its outcome to the
 * caller's continuation.
 */
public abstract class BaseContinuation extends ContinuationImpl implements Continuation {
    public BaseContinuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
