/*
 * Wraps a delegate continuation so it is resumed at most once and its result can be collected
 * synchronously. After construction, the volatile result field changes only through
 * compare-and-set on resultUpdater. It moves from UNDECIDED straight to a value when f runs first.
 * When getResultOrThrow runs first, it moves to COROUTINE_SUSPENDED, then to RESUMED when f later
 * forwards the value to the delegate.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation implements Continuation, ContinuationStackFrame {

    public static final AtomicReferenceFieldUpdater<SafeContinuation, Object> resultUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation delegate;
    private volatile Object result;

    public SafeContinuation(Continuation delegate, Object initialResult) {
        super();
        this.delegate = delegate;
        this.result = initialResult;
        return;
    }

    public final Object getResultOrThrow() {
        Object current = this.result;
        var undecided = CoroutineSingletons.UNDECIDED;
        // Winning the swap to COROUTINE_SUSPENDED tells the caller the value will arrive later
        // through the delegate; losing it means f already stored a value, which is then re-read.
        if (current == undecided) {
            do {
                if (resultUpdater.compareAndSet(this, undecided, CoroutineSingletons.COROUTINE_SUSPENDED)) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            } while (resultUpdater.get(this) == undecided);
            current = this.result;
        }
        // After RESUMED the value has gone to the delegate, so the caller again sees
        // COROUTINE_SUSPENDED.
        if (current == CoroutineSingletons.RESUMED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        // A stored ResultFailure is rethrown as its j throwable, without wrapping.
        if (current instanceof ResultFailure) {
            throw SafeContinuation.<RuntimeException>sneakyThrow(((ResultFailure) current).j);
        }
        return current;
    }

    @Override
    public final ContinuationStackFrame d() {
        ContinuationStackFrame frame;
        if ((this.delegate instanceof ContinuationStackFrame)) {
            frame = (ContinuationStackFrame) this.delegate;
        } else {
            frame = null;
        }
        return frame;
    }

    @Override
    public final Context e() {
        return this.delegate.e();
    }

    @Override
    public final void f(Object value) {
        var updater = resultUpdater;
        do {
            var current = this.result;
            var expected = CoroutineSingletons.UNDECIDED;
            if (current == expected) {
                do {
                    if (updater.compareAndSet(this, expected, value)) {
                        return;
                    }
                } while(updater.get(this) == expected);
            } else {
                expected = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Any state other than UNDECIDED or COROUTINE_SUSPENDED means a value was already
                // delivered, so the loop exits to the Already resumed check.
                if (current != expected) {
                    break;
                }
                var resumed = CoroutineSingletons.RESUMED;
                do {
                    if (updater.compareAndSet(this, expected, resumed)) {
                        this.delegate.f(value);
                        return;
                    }
                } while(updater.get(this) == expected);
            }
        } while(true);
        Preconditions.q("Already resumed");
        return;
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    // Rethrows a throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
