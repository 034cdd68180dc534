/*
 * Runnable whose behaviour is fixed by the mode set at construction. Mode 3 runs
 * ComposeHelpers.prepare and reports any failure; modes 1, 2 and 4 and unknown modes return at
 * once.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.Map;

public final class TaskRunnable implements Runnable {
    public final int mode;

    public TaskRunnable(TaskSource taskSource, int i) {
        // The arguments are ignored, and this instance gets mode 4, so run returns immediately.
        mode = 4;
    }

    private final void resetState() {
    }

    private final void clearState() {
    }

    private final void markDone() {
    }

    @Override
    public final void run() {
        Object mapOfA;
        switch (this.mode) {
            case 0:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;

            case 1:
            case 2:
                return;

            case 3:
                // Any Throwable from prepare is captured as a Failure instead of escaping run.
                try {
                    ComposeHelpers.prepare();
                    mapOfA = Unit.INSTANCE;
                } catch (Throwable e) {
                    mapOfA = new Failure(e);
                }

                Throwable throwableA = Result.exceptionOrNull(mapOfA);
                if (throwableA != null) {
                    // A failure goes to the static logger with two fixed log fields that name the
                    // flow and the stage.
                    Map dataA = MapFactory.mapOf(
                            new LogField("flow", "record"),
                            new LogField("stage", "tone.maximumReached")
                    );
                    ErrorReporter loggerA = LoggerHolder.logger;
                    loggerA.report(throwableA, dataA, null);
                }

            // Mode 3 falls through to here and returns.
            case 4:
                return;

            default:
        }
    }

    public TaskRunnable(int mode) {
        this.mode = mode;
    }

    public TaskRunnable(TaskInfo taskInfo) {
        // This constructor gives mode 1, for which run returns immediately.
        mode = 1;
    }

}
