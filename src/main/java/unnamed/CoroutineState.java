/*
 * Carries the sweep's progress across suspension points. On resume it stores the incoming result
 * and re-enters sweep with itself as the continuation, so sweep can restore its locals from these
 * fields.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.content.Context;

// Continuation of OrphanRecordingSweeper.sweep; the fields keep its locals between suspensions.
public final class CoroutineState extends ContinuationImpl {
    public Context context;
    public RecordingStorage stateHolder;
    public TakeFileStore dispatcher;
    public PersistentCache callback;
    public AnimatorState animator;
    public FileMetadataStore owner;
    public Object input;
    public int resumeFlags;
    public final OrphanRecordingSweeper delegate;

    public CoroutineState(OrphanRecordingSweeper orphanRecordingSweeper, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = orphanRecordingSweeper;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Setting the sign bit marks this object as a continuation being resumed, so sweep reuses
        // it instead of wrapping it in a fresh one.
        this.resumeFlags |= Integer.MIN_VALUE;
        // Whatever sweep returns, including COROUTINE_SUSPENDED again, is passed straight back to
        // the coroutine machinery.
        return this.delegate.sweep(null, this);
    }
}
