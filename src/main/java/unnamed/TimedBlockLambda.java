/*
 * When h runs with a composer, it passes the stored long, RecordingViewModel and CapturingState to
 * SleepTimerUi.showSessionCard. The flags passed on come from ja3.x(519), and the result is always
 * v25.a.
 */
package unnamed;

public final class TimedBlockLambda implements zk1 {
    public final long value;
    public final RecordingViewModel viewModel;
    public final CapturingState state;

    public TimedBlockLambda(long value, RecordingViewModel viewModel, CapturingState state, int changed) {
        this.value = value;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        qe0 composer = (qe0) obj;
        ((Integer) obj2).intValue();
        int changedFlags = ja3.x(519);
        SleepTimerUi.showSessionCard(this.value, this.viewModel, this.state, composer, changedFlags);
        return v25.a;
    }
}
