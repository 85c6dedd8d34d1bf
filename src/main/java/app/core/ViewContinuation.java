/*
 * Suspend lambda that takes a scope, a view and a completion and hands the view to
 * host.viewHandler. invoke casts the arguments and builds a fresh instance with the same host and
 * case, storing the view on it. It then runs invokeSuspend on that instance at once and returns
 * CoroutineResult.INSTANCE. invokeSuspend rethrows any failure carried in its result and then
 * passes the stored view to the handler. caseIndex only decides which scope type invoke expects.
 */
package app.core;

import android.view.View;

public final class ViewContinuation extends SuspendLambda implements SuspendFunction {

    /**
     * Set by invoke on the fresh instance before invokeSuspend reads it; it stays null on an
     * instance that invoke did not fill.
     */
    public View view;

    public final HostRef host;

    public final int caseIndex;

    public ViewContinuation(HostRef host, Continuation continuation, int caseIndex) {
        super(3, continuation);
        this.caseIndex = caseIndex;
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // All branches do the same work: they rethrow any failure carried in result, then hand the
        // stored view to host.viewHandler. caseIndex only matters in invoke.
        switch (caseIndex) {
            case 0: {
                View view = this.view;
                CoroutineResultChecker.throwOnFailure(result);
                host.viewHandler.handle(view);
                return CoroutineResult.INSTANCE;
            }
            case 1: {
                View view = this.view;
                CoroutineResultChecker.throwOnFailure(result);
                host.viewHandler.handle(view);
                return CoroutineResult.INSTANCE;
            }
            default: {
                View view = this.view;
                CoroutineResultChecker.throwOnFailure(result);
                host.viewHandler.handle(view);
                return CoroutineResult.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object rootView, Object completion) {
        // Cases 0 and 1 cast scope to ScopeA and the default casts it to ScopeB, so a scope of the
        // wrong type throws ClassCastException before the handler runs.
        switch (caseIndex) {
            case 0: {
                ScopeA scope2 = (ScopeA) scope;
                View view = (View) rootView;
                Continuation continuation = (Continuation) completion;
                ViewContinuation lambda = new ViewContinuation(host, continuation, 0);  // Create a temp object
                lambda.view = view;  // pass a parameter
                CoroutineResult coroutineResult = CoroutineResult.INSTANCE;
                // invokeSuspend is called directly rather than through the continuation, so the
                // view handler has been called by the time invoke returns.
                lambda.invokeSuspend(coroutineResult);  // call it directly
                return coroutineResult;
            }
            case 1: {
                ScopeA scope2 = (ScopeA) scope;
                View view = (View) rootView;
                Continuation continuation = (Continuation) completion;
                ViewContinuation lambda = new ViewContinuation(host, continuation, 1);  // Create a temp object
                lambda.view = view;  // pass a parameter
                CoroutineResult coroutineResult = CoroutineResult.INSTANCE;
                lambda.invokeSuspend(coroutineResult);  // call it directly
                return coroutineResult;
            }
            default: {
                ScopeB scope2 = (ScopeB) scope;
                View view = (View) rootView;
                Continuation continuation = (Continuation) completion;
                // The default branch always builds with index 2, so any caseIndex other than 0 or
                // 1 behaves the same as 2.
                ViewContinuation lambda = new ViewContinuation(host, continuation, 2);  // Create a temp object
                lambda.view = view;  // pass a parameter
                CoroutineResult coroutineResult = CoroutineResult.INSTANCE;
                lambda.invokeSuspend(coroutineResult);  // call it directly
                return coroutineResult;
            }
        }
    }


}
