package app.core;

/** Base of compiled suspending lambdas; arity counts their arguments with the continuation. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
