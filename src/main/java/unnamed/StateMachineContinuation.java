/*
 * Holds resume state for StubTaskService.createUploadSession. invokeSuspend stores the result and
 * sets the sign bit of label as a resume marker. It then calls that method again with this
 * continuation and null arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
   public Page loadedPage;
   public String cacheKey;
   public Object result;
   public int label;
   public final StubTaskService owner;

   public StateMachineContinuation(StubTaskService owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.createUploadSession(null, null, this);
   }
}
