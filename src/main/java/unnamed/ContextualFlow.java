/*
 * Collects a wrapped flow under a target coroutine context, and collect chooses one of three
 * paths. It can run in the caller's context, start a coroutine in a merged context, or fall back
 * to the channel-based collection inherited from ChannelFlow. emit and the paths that stay in the
 * current context end in the abstract collectFlow, which subclasses implement. Each entry point
 * passes COROUTINE_SUSPENDED through unchanged and turns any other result into Unit.INSTANCE.
 */
package unnamed;

public abstract class ContextualFlow extends ChannelFlow {

    public final Flow description;

    public ContextualFlow(int capacity, OverflowPolicy overflowPolicy, CoroutineContext context, Flow description) {
        super(context, capacity, overflowPolicy);
        this.description = description;
    }

    @Override
    public final Object collect(Model model, Continuation continuation) {
        CoroutineContext reactiveContext;

        // The fast paths below apply only for capacity -3
        if (this.capacity == -3) {
            CoroutineContext callerContext = continuation.getContext();
            CoroutineContext targetContext = this.context;

            // The merged context depends on a fold over the target context with
            // ContextElementFold. When the fold yields false, the two contexts are simply added
            // with plus; otherwise AbstractMetadataList.newContext merges them.
            if (!(Boolean) targetContext.fold(Boolean.FALSE, new ContextElementFold(10))) {
                reactiveContext = callerContext.plus(targetContext);
            } else {
                reactiveContext = AbstractMetadataList.newContext(callerContext, targetContext, false);
            }

            // If merging leaves the caller's context unchanged, collection runs right here through
            // collectFlow without starting another coroutine.
            if (!FlowBuilder.same(reactiveContext, callerContext)) {
                // When the KIND_7 element differs between the merged and caller contexts, the
                // parent's channel-based collect handles the switch instead.
                if (!FlowBuilder.same(reactiveContext.get(MediaUtils.KIND_7), callerContext.get(MediaUtils.KIND_7))) {
                    Object result = super.collect(model, continuation);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                }
                Model downstream;
                // With the same KIND_7 element but a different context, the collector is wrapped
                // in a ContextualModel that carries the caller's context, unless it already is a
                // SessionModel or ScopedModel. The work is then started in the merged context with
                // a FetchJob bound to this flow.
                if (model instanceof SessionModel || model instanceof ScopedModel) {
                    downstream = model;
                } else {
                    downstream = new ContextualModel(model, continuation.getContext());
                }
                Object result = ComposeHost.startCoroutine(
                        reactiveContext,
                        downstream,
                        SerializerHelper.dispatcherFor(reactiveContext),
                        new FetchJob(this, null, 11),
                        continuation
                );
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            Object result = this.collectFlow(model, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }

        // Any other capacity skips the paths above entirely.
        Object result = super.collect(model, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object emit(Session session, Continuation continuation) {
        // Wrapping the session as a SessionModel gives collect a collector type that it passes on
        // without wrapping again.
        Object result = this.collectFlow(new SessionModel(session), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public abstract Object collectFlow(Model model, Continuation continuation);

    @Override
    public final String toString() {
        return description + " -> " + super.toString();
    }
}
