package app.core;

/**
 * Renders IconSpecs for its owner. requestState holds the PendingRequest being loaded, which
 * CommonHelpers.tryStartLoading finishes and replaces by its next().
 */
public class RenderHost implements RenderTarget {
    public final MutableValue requestState = new MutableValue(null);

    /** Makes request the current one, for tag when one is given. */
    public void submit(PendingRequest request, Tag tag) {
        if (tag != null) request.tag = tag;
        requestState.setValue(request);
    }

    public CallResult start(Tag tag, IconSpec spec) {
        return new CallResult(tag, spec);
    }

    /** Suspending form of start; it never has to wait, so it returns the result at once. */
    public Object awaitResult(Tag tag, IconSpec spec, Continuation continuation) {
        return start(tag, spec);
    }
}
