/*
 * Keeps the state for a suspended UploadUtils.processChunks call. invokeSuspend stores the resumed
 * value in result and sets label's top bit. It then calls processChunks with null for every
 * argument except this instance, which carries the L$ fields and result.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
    public UploadContext L$0;
    public String L$1;
    public String L$2;
    public CameraEvent L$3;
    public CameraEvent L$4;
    public CameraEvent L$5;
    public CameraEvent L$6;
    public CameraEvent L$7;
    public Object result;
    public int label;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = ((label | 0x80000000));
        return UploadUtils.processChunks(null, null, null, null, null, null, null, null, this);
    }
}
