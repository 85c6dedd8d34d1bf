/*
 * Continuation for a suspending call on owner. invokeSuspend stores the resumed result and sets
 * the sign bit of label. It then re-enters owner.await with this same object, which also keeps
 * saved.
 */
package app.core;

public final class OwnedContinuation extends BaseContinuation {

    public final ScopeRef owner;

    public int label;

    public Object result;

    public SuspendState saved;

    public OwnedContinuation(ScopeRef owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.await(this);
    }
}
