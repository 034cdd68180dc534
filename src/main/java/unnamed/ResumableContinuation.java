/*
 * Keeps a ResumableOwner's suspended call: its label, its result and a StateHolder. invokeSuspend
 * stores the result, marks the label and calls the owner's resume again with itself.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl {
    public int label;
    public final ResumableOwner owner;
    public Object result;
    public StateHolder stateHolder;

    public ResumableContinuation(ResumableOwner resumableOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = resumableOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
