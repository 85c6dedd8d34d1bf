/*
 * Declares a cancellable background job: starting it, awaiting its result through a continuation,
 * cancelling it with a cause, checking completion and cancellation, and registering callbacks that
 * run on cancel or on completion.
 */
package app.core;

import java.util.concurrent.CancellationException;

public interface AsyncJob extends BaseJob {
  public Object awaitResult(BaseContinuation continuation);

  public void cancel(CancellationException cause);

  public DisposableHandle invokeOnCancel(CompletionCallback callback);

  public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately,
                                             CompletionHandler handler);

  public boolean isCancelled();

  public boolean isCompleted();

  public Handle registerHandle(CancellableQuery query);

  public boolean start();

  public CancellationException getCancellationException();
}
