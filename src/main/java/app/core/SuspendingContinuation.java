/*
 * Keeps the label, result and saved state of a suspended SuspendFunction call, and re-enters
 * owner.invoke when it resumes.
 */
package app.core;

public final class SuspendingContinuation extends BaseContinuation {

	public final SuspendFunction owner;

	public Object result;

	public int label;

	public SuspendState state;

	@Override
	public Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit is set, so the lower label bits survive.
		label |= Integer.MIN_VALUE;
		return owner.invoke(null, this);
	}

	public SuspendingContinuation(SuspendFunction suspendFunction, Continuation continuation) {
		super(continuation);
		owner = suspendFunction;
	}
}
