/*
 * Continuation frame for a suspending call on ScopeHolder.execute: when resumed, it stores the
 * result, flags the label and calls execute again with itself as the frame.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationFrame {
    public String firstArg;
    public String secondArg;
    public Object result;
    public final ScopeHolder owner;
    public int label;

    public SuspendingContinuation(ScopeHolder owner, ContinuationFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption
        this.label |= 0x80000000;
        // Both string arguments are passed as null on resumption; the frame itself carries result
        // and label back to execute.
        return this.owner.execute(null, null, this);
    }
}
