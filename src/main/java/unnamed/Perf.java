package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's performance reports: one event per measured stage, through the app's reporter. */
public final class Perf {
    public static void record(PerfStage stage, long durationMs, boolean success, Map attributes) {
        Map fields = new LinkedHashMap(attributes);
        fields.put("perf.stage", stage.name());
        fields.put("perf.duration_ms", String.valueOf(durationMs));
        fields.put("perf.success", String.valueOf(success));
        LoggerHolder.logger.event("perf", stage.name(), fields);
    }

    public static String count(int count) {
        return String.valueOf(count);
    }

    public static String size(long bytes) {
        return String.valueOf(bytes);
    }

    public static String describeFailure(Throwable failure) {
        return failure.getClass().getSimpleName();
    }

    /** Starts measuring a stage; the span reports it when finished. */
    public static PerfSpan start(PerfStage stage) {
        return new PerfSpan(stage, System.currentTimeMillis());
    }
}
