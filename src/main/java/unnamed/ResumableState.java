/*
 * Carries the progress of store across suspension points. On resume it records the incoming result
 * and re-enters store with itself as the continuation, so store can restore its locals from these
 * fields.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of FileStore.store; the fields keep its locals between suspensions.
public final class ResumableState extends ContinuationImpl {
    public Gate2 stateHolder;
    public FileContent animatable;
    public int resumeIndex;
    public Object input;
    public int resumeFlags;
    public final FileStore owner;

    public ResumableState(FileStore fileStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = fileStore;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit marks this object as a continuation being resumed, so store reuses
        // it instead of creating a new one.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.store(null, this);
    }
}
