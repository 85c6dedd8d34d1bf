/*
 * Saves a suspended loop's caller, items, index and name between resumptions. Each resumption
 * stores the result, sets the label's sign bit and re-enters the owner with this saved state.
 */
package app.core;

import java.util.List;

public final class SuspendLoop extends BaseContinuation {

  public final LoopOwner owner;

  public LoopCaller caller;

  public int index;

  public List items;

  public String name;

  public int label;

  public Object result;

  public SuspendLoop(LoopOwner owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.resume(this);
  }
}
