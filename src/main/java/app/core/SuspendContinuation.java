/*
 * Holds the resume state of a suspended call on its owner. Each resumption stores the result, sets
 * the label's sign bit and re-enters the owner with itself.
 */
package app.core;

public final class SuspendContinuation extends BaseContinuation {

  public final SuspendOwner owner;
  public int label;
  public Object result;

  public SuspendContinuation(SuspendOwner owner, BaseContinuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label = label | Integer.MIN_VALUE;
    return this.owner.resume(null, this);
  }
}
