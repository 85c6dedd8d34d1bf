/*
 * A FutureTask with an Object result that runs the given Callable.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class WorkTask extends FutureTask<Object> {
    public WorkTask(Callable<?> call) {
        super(call::call);
    }
}
