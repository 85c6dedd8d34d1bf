package dralalio.launcher.categorization;

import app.core.BaseContinuation;

/** Runs categorization steps as suspending calls; a resumed step re-enters dispatch. */
public interface Dispatcher {
    Object dispatch(int step, BaseContinuation continuation);

    static Object dispatch(Dispatcher dispatcher, int step, BaseContinuation continuation) {
        return dispatcher.dispatch(step, continuation);
    }
}
