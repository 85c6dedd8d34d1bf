/*
 * On resume, stores the value, sets the top bit of label, and passes itself back into the owner's
 * handleResult, returning whatever that returns.
 */
package app.core;

public final class ResumeContinuation extends BaseContinuation {
    public Object result;
    public final ResumeOwner owner;
    public int label;
    public ResumeContinuation(ResumeOwner owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        return owner.handleResult(this);
    }
}
