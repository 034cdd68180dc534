/*
 * Runs OrphanRecordingScanner.scan once over the given context as a two-argument suspend lambda.
 * invoke builds a fresh instance through create and starts it. invokeSuspend then drives it as a
 * state machine, with label recording how far it got.
 */
package unnamed;

import android.content.Context;

import com.dravodor.motionex.recording.OrphanRecordingScanner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The application's start-up job: one orphan-recording sweep of the app's files. */
public final class SweepTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements TwoArgFunction {
    public final Context context;
    public int label;

    public SweepTask(Context context, Continuation completion, int kind) {
        super(2, completion);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SweepTask(context, completion, 0);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SweepTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so that if scan suspends, the resumption lands in case 1
                // instead of scanning again.
                label = 1;
                if (OrphanRecordingScanner.INSTANCE.scan(context, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                // On resumption, a failed scan is rethrown here. A normal result just ends the job
                // with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
