/*
 * Task that ends a Recorder's current work and then flushes its sink; kind selects a branch, but
 * every branch does the same thing.
 */
package unnamed;

public final class FlushTask implements Task {
    public final int kind;
    public final Recorder recorder;

    public FlushTask(Recorder recorder, int i) {
        this.kind = i;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Recorder recorder = this.recorder;
        // Both branches call finish before flush, so whatever finish writes reaches the sink
        // before it is flushed.
        switch (i) {
            case 0:
                recorder.finish();
                recorder.sink.flush();
                return;
            default:
                recorder.finish();
                recorder.sink.flush();
                return;
        }
    }
}
