/*
 * Zero-argument action that returns source.get(). Both branches of caseIndex run the same call, so
 * the index does not change the result.
 */
package unnamed;

public final class DelegateGetter extends ArityFunction implements Action {
    public final int caseIndex;
    public final Source source;

    @Override // unnamed.Action
    public final Object invoke() {
        int i = this.caseIndex;
        Source source = this.source;
        switch (i) {
            case 0:
                return source.get();
            default:
                return source.get();
        }
    }

    public DelegateGetter(Source source, int i) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.caseIndex = i;
        this.source = source;
    }
}
