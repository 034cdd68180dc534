package unnamed;

import java.util.Collections;
import java.util.Map;

/** One measured stage in progress: finished with its outcome, or cancelled (reported as not successful). */
public final class PerfSpan {
    private final PerfStage stage;
    private final long startedAt;

    public PerfSpan(PerfStage stage, long startedAt) {
        this.stage = stage;
        this.startedAt = startedAt;
    }

    public void finish(boolean success, Map attributes) {
        Perf.record(stage, System.currentTimeMillis() - startedAt, success, attributes);
    }

    public void cancel() {
        Perf.record(stage, System.currentTimeMillis() - startedAt, false, Collections.singletonMap("perf.cancelled", "true"));
    }
}
