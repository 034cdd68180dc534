/*
 * Coroutine lambda with four bodies chosen by kind. invoke ignores its first two arguments, builds
 * a fresh task of the matching kind bound to the continuation given third, and runs its body at
 * once with Unit as the resume value. Each body passes the result to throwOnFailure and returns
 * Unit, except kind 2, which returns false.
 */
package unnamed;

public final class SuspendTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements TernaryFunction {
    public final int kind;

    /**
     * Arity 3 matches the three-argument invoke.
     */
    public SuspendTask(int arity, ContinuationHandle continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0:
                ContinuationHandle continuation = (ContinuationHandle) third;
                // A fresh instance per call gives each invocation its own coroutine state bound to
                // its own continuation.
                return new SuspendTask(3, continuation, 0).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                ContinuationHandle continuation2 = (ContinuationHandle) third;
                return new SuspendTask(3, continuation2, 1).invokeSuspend(UnitValue.INSTANCE);
            case 2:
                ContinuationHandle continuation3 = (ContinuationHandle) third;
                return new SuspendTask(3, continuation3, 2).invokeSuspend(UnitValue.INSTANCE);
            default:
                // Any kind other than 0, 1 or 2 creates a kind 3 task.
                ContinuationHandle continuation4 = (ContinuationHandle) third;
                return new SuspendTask(3, continuation4, 3).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                ResultUtils.throwOnFailure(result);
                return UnitValue.INSTANCE;
            case 1:
                ResultUtils.throwOnFailure(result);
                return UnitValue.INSTANCE;
            case 2:
                ResultUtils.throwOnFailure(result);
                return Boolean.FALSE;
            default:
                ResultUtils.throwOnFailure(result);
                return UnitValue.INSTANCE;
        }
    }
}
