package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {

    public Object result;
    public int labelBits;
    public final TaxFormService owner;

    // Wraps TaxFormService operation with continuation
    public ContinuationWrapper(TaxFormService service, ContinuationImpl continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells execute this is a resumption, so it continues from its saved
        // state.
        labelBits = labelBits | java.lang.Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
