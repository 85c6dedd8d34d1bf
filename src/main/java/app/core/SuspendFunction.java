package app.core;

/** A suspending function in compiled form: the last argument is the caller's continuation. */
public interface SuspendFunction {
    Object invoke(Object scope, Object arg, Object continuation);

    /** The call without a scope. */
    default Object invoke(Object arg, Object continuation) {
        return invoke(null, arg, continuation);
    }
}
