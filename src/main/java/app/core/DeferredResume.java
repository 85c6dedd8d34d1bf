package app.core;

import dralalio.launcher.categorization.Dispatcher;

public final class DeferredResume extends BaseContinuation {

    public final Dispatcher dispatcher;

    public DeferredResume(Dispatcher dispatcher, BaseContinuation continuation) {
        super(continuation);
        this.dispatcher = dispatcher;
    }

    public Object result;
    public Scroller handler;
    public int state;
    public Spacer owner;
    public int flags;

    // Stores the result, marks the call as resumed via the sign bit and re-enters the dispatcher.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR keeps the other flag bits; Integer.MIN_VALUE sets only bit 31.
        flags |= Integer.MIN_VALUE;
        // The result is stored before dispatching, so re-entry sees it.
        return Dispatcher.dispatch(dispatcher, 0, this);
    }
}
