/*
 * A continuation that re-enters a four-argument suspend body when resumed. invokeSuspend stores
 * the resume value in lastInput and sets the sign bit of label. It then calls the body with null
 * for all four arguments and this object as the continuation, returning whatever the body returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for a suspend function body: stores the resume result, flags the label and
 * re-enters the body.
 */
public final class SuspendContinuation extends ContinuationImpl {

    public final SuspendFunction4 body;
    public SuspendFunction4 function;
    public SessionArgs frame;
    public Object result;
    public Object receiver;
    public ObjectRef valueA;
    public ObjectRef valueB;
    public ObjectRef valueC;
    public ObjectRef valueD;
    public Object lastInput;
    public int label;

    public SuspendContinuation(SuspendFunction4 body, ContinuationImpl continuation) {
        super(continuation);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object lastInput) {
        this.lastInput = lastInput;
        this.label |= Integer.MIN_VALUE;
        return this.body.invoke(
            (Object)null, (Object)null, (Object)null, (Object)null, (ContinuationImpl)this
        );
    }
}
