package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for TaskAwaiter.await
public final class ContinuationState extends ContinuationImpl {
    public SafeContinuation result;
    public Object job;
    public int labelBits;
    public final TaskAwaiter owner;

    public ContinuationState(TaskAwaiter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.job = outcome;
        // Setting the sign bit marks this as a resumption, so await continues from its saved
        // state.
        labelBits |= Integer.MIN_VALUE;
        return this.owner.await(this);
    }
}
