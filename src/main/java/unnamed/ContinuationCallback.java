/*
 * Resumption state for a suspended MockPaymentService.listCurrencies call: invokeSuspend stores
 * the resumed value, sets the top bit of signBits and calls listCurrencies again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationCallback extends ContinuationImpl {
    public Object value;
    public int signBits;
    public final MockPaymentService owner;

    public ContinuationCallback(MockPaymentService mockPaymentService, ContinuationImpl continuationImpl2) {
        super(continuationImpl2);

        this.owner = mockPaymentService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.signBits |= Integer.MIN_VALUE;
        return this.owner.listCurrencies(this);
    }
}
