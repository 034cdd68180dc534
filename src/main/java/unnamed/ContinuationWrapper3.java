/*
 * Resumption frame for FlowCollectorStep.collect. It stores the resumed value, flags the label,
 * and re-enters collect with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper3 extends ContinuationImpl {
    public final FlowCollectorStep collector;
    public int label;
    public Object result;

    public ContinuationWrapper3(FlowCollectorStep flowCollectorStep, Continuation continuation) {
        super(continuation);
        this.collector = flowCollectorStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call for the suspending state machine.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
