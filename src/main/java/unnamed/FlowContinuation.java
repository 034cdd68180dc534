/*
 * Resumption state for StateMachine.execute: invokeSuspend saves the resumed value, sets the top
 * bit of signBits and calls execute again with itself; result and state are not touched here.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public FlowState state;
    public Object value;
    public int signBits;

    public final StateMachine owner;

    public FlowContinuation(StateMachine CompositionMapping, ContinuationImpl continuationImpl2) {
        super(continuationImpl2);
        this.owner = CompositionMapping;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.signBits |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
