package unnamed;

import android.content.Context;

// Continuation of OrphanRecordingSweeper.sweep; the fields keep its locals between suspensions.
public final class CoroutineState extends Continuation2 {
    public Context context;
    public RecordingStorage stateHolder;
    public TakeFileStore dispatcher;
    public PersistentCache callback;
    public AnimatorState animator;
    public FileMetadataStore owner;
    public Object input;
    public int resumeFlags;
    public final OrphanRecordingSweeper delegate;

    public CoroutineState(OrphanRecordingSweeper orphanRecordingSweeper, Continuation2 continuation) {
        super(continuation);
        this.delegate = orphanRecordingSweeper;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of resumeFlags, then re-enters sweep with
        // this object so it continues from the saved fields.
        this.input = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.delegate.sweep(null, this);
    }
}
