/*
 * Continuation for TaxFormService.loadForm. t stores the resumed value in result, sets the sign
 * bit of label and re-enters loadForm with two nulls and itself.
 */
package unnamed;

public final class LoadFormContinuation extends gi0 {
    public String firstArgument;
    public String secondArgument;
    public Object result;
    public int label;
    public final TaxFormService service;

    public LoadFormContinuation(TaxFormService service, gi0 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object t(Object obj) throws FormException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.loadForm(null, null, this);
    }
}
