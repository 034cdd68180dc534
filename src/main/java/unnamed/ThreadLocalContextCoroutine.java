package unnamed;

/**
 * Scoped coroutine that remembers the thread context it replaced, so the calling
 * thread's context can be restored after the coroutine resumes or completes.
 */
public final class ThreadLocalContextCoroutine extends ScopedTask {

    /**
     * Becomes true after the first save. Restores skip the ThreadLocal entirely until then.
     */
    private volatile boolean threadLocalIsSet;

    public final ThreadLocal contextHolder = new ThreadLocal<>();

    public ThreadLocalContextCoroutine(TaskContinuation uCont, TaskContext context) {
        // The KEY element is added only when the context lacks it. An existing element is kept.
        super(uCont, context.get(GlobalParameterizedInheritableDistributorContext.KEY) == null ?
                context.plusKey(GlobalParameterizedInheritableDistributorContext.KEY) :
                context);
        // When the interceptor is not a dispatcher, capture the thread state now for a later restore
        if (!(uCont.getContext().get(MediaUtils.KIND_7) instanceof UndispatchedMarker)) {
            // Update and immediate restore capture the old value without leaving the new context
            // installed.
            Object threadState = SerializerHelper.updateThreadContext(context, null);
            SerializerHelper.restoreThreadContext(context, threadState);
            saveThreadContext(context, threadState);
        }
    }

    @Override
    public final void afterCompletion() {
        // Restore calling thread's context as it was before coroutine execution
        restoreThreadContext();
    }

    // Returns true unless the saved state was already consumed by a restore
    public final boolean isThreadLocalPresent() {
        // False only when a state was saved and this thread's holder is already empty. The holder
        // is cleared either way.
        boolean result = !(threadLocalIsSet && contextHolder.get() == null);
        contextHolder.remove();
        return result;
    }

    public final void restoreThreadContext() {
        // contextHolder is empty if no thread state was saved
        if (threadLocalIsSet) {
            // The holder is per-thread, so a restore running on another thread finds null here.
            LogField pair = (LogField) contextHolder.get();
            if (pair != null) {
                SerializerHelper.restoreThreadContext((TaskContext) pair.first, pair.second);
            }
            contextHolder.remove();
        }
    }

    public final void saveThreadContext(TaskContext context, Object oldValue) {
        threadLocalIsSet = true;
        contextHolder.set(new LogField(context, oldValue));
    }

    @Override
    public final void afterResume(Object state) {
        // Restore in context before coroutine resumption
        restoreThreadContext();
        TaskContinuation continuation = this.uCont;
        Object newState = FlowUtils.recoverResult(state);
        TaskContext context = continuation.getContext();
        Object oldValue = SerializerHelper.updateThreadContext(context, null);
        ThreadLocalContextCoroutine coroutine;
        // NO_THREAD_ELEMENTS means nothing was installed, so there is nothing to restore
        // afterwards.
        if (oldValue != SerializerHelper.NO_THREAD_ELEMENTS) {
            coroutine = AbstractMetadataList.updateUndispatchedCompletion(continuation, context, oldValue);
        } else {
            coroutine = null;
        }
        try {
            continuation.resumeWith(newState);
        } finally {
            // Skipped when the undispatched completion already consumed its saved state, avoiding
            // a second restore.
            if (coroutine == null || coroutine.isThreadLocalPresent()) {
                SerializerHelper.restoreThreadContext(context, oldValue);
            }
        }
    }
}
