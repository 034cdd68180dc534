package unnamed;

// Exposes a shared state flow as a regular flow
public final class SharedFlowAdapter implements Helper, Flow, CancellableFlow {
    public final MutableState delegate;

    public SharedFlowAdapter(MutableState stateFlow) {
        this.delegate = stateFlow;
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }

    @Override
    public final Object collect(Model collector, Continuation continuation) {
        delegate.collect(collector, continuation);
        // Whatever the delegate's collect returns is discarded; callers of this collect always get
        // COROUTINE_SUSPENDED.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Flow fuse(ExecutionContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Capacities other than 0, 1 and -2 always go to fuseStateFlow; for those three,
        // DROP_OLDEST returns this adapter unchanged.
        if ((capacity < 0 || capacity >= 2) && capacity != -2) {
            return FlowFusion.fuseStateFlow(this, context, capacity, onBufferOverflow);
        }
        return onBufferOverflow == BufferOverflow.DROP_OLDEST ? this : FlowFusion.fuseStateFlow(this, context, capacity, onBufferOverflow);
    }
}
