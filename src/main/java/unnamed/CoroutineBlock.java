/*
 * Two-argument suspend lambda that cancels an earlier job and waits for it to finish before it
 * completes. invoke builds a fresh copy through create and runs invokeSuspend on it. invokeSuspend
 * keeps its progress in label: at 0 it starts cancelAndJoin. If that suspends, it returns the
 * suspension marker and is later resumed with label 1, where it only rethrows a failed result and
 * then returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Suspend lambda whose kind selects its body; only kind 15 is built (StopRecordingContinuation kind 2). */
public final class CoroutineBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements TwoArgFunction {
    public final Object first;
    public final Object second;
    public final int kind;
    public int label;

    public CoroutineBlock(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance with the same captured values, so its label starts again at
        // 0.
        return new CoroutineBlock(first, second, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CoroutineBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // kind 15: the job that held the slot before (first) is cancelled and awaited, so the two never overlap.
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                Job previous = (Job) first;
                // With no earlier job there is nothing to wait for, and the block returns Unit at
                // once.
                if (previous != null) {
                    label = 1;
                    if (JobKt.cancelAndJoin(previous, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    }
                }
                break;
            default:
                ResultKt.throwOnFailure(result);
                break;
        }
        return Unit.INSTANCE;
    }
}
