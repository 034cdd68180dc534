/*
 * A continuation for a suspended collect call on FlowCollectorStep. When resumed it stores the
 * result, flags itself as resumed, and calls collect again with itself so the suspended call can
 * go on from where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {

    public final FlowCollectorStep flow;
    public Object result;
    public int resultLabel;


    public SuspendingContinuation2(FlowCollectorStep flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.resultLabel |= Integer.MIN_VALUE;
        // Hands this continuation back to collect, which carries the saved result and label.
        return this.flow.collect(null, this);
    }

    public FlowCollectorStep cachedFlow;
    public Object savedState;
}
