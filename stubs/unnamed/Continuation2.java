// Stand-in for Kotlin's ContinuationImpl under the app's name: the base of its compiled suspend-function state machines.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class Continuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Continuation2(Continuation<Object> completion) {
        super(completion);
    }
}
