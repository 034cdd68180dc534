/*
 * Resumption state for a suspended RecordingRepository.syncRecordings call: invokeSuspend keeps
 * the resumed value, sets the top bit of signBits and re-enters syncRecordings with null and
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper2 extends ContinuationImpl {
    public Object value;
    public int signBits;
    public final RecordingRepository owner;

    public ContinuationWrapper2(RecordingRepository recordingRepository, ContinuationImpl continuationImpl2) {
        super(continuationImpl2);

        this.owner = recordingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.signBits |= Integer.MIN_VALUE;
        return this.owner.syncRecordings(null, this);
    }
}
