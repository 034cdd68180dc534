package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds send statistics in atomic fields so concurrent callers can update counters without
 * locking.
 */
public final class MetricsReporter {

    public final MetricsStore fileStore;
    public final ClientInfo clientInfo;
    public final MetricsConfig configProvider;
    public final long createdAtMs;

    public final AtomicInteger sentCount = new AtomicInteger(0);
    public final AtomicInteger failedCount = new AtomicInteger(0);
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public final AtomicInteger droppedCount = new AtomicInteger(0);
    public final AtomicLong bytesSent = new AtomicLong(0);
    public final AtomicLong bytesReceived = new AtomicLong(0);
    public final AtomicLong lastSendTimeMs = new AtomicLong(0);
    /**
     * Keys must be mutually comparable, since this map keeps them sorted; it allows concurrent
     * reads and writes.
     */
    public final ConcurrentSkipListMap pendingEvents =
        new ConcurrentSkipListMap<>();
    public long startTimeMs;
    public SessionStats session;

    public MetricsReporter(
        Context context,
        ClientInfo clientInfo,
        MetricsConfig configProvider,
        MetricsTransport httpClient
    ) {
        this.fileStore = new MetricsStore(context);
        // Wall-clock time taken once, when the reporter is constructed.
        this.createdAtMs = System.currentTimeMillis();
        this.clientInfo = clientInfo;
        this.configProvider = configProvider;
    }

    /**
     * Builds a MetricEvent from the default instance and enqueues it on the file store's writer,
     * paired with null.
     */
    public void sendEvent(MetricEventType type) {
        MessageBuilder builder = (MetricEventBuilder) MetricEvent.DEFAULT_INSTANCE.newBuilder();
        builder.copyOnWrite();
        ((MetricEvent) builder.instance).getClass();
        builder.copyOnWrite();
        ((MetricEvent) builder.instance).getClass();
        MetricEvent event = (MetricEvent) builder.build();
        ((EventWriter) fileStore.writer).enqueue(new PendingEvent(event, null));
    }

    public void recordSample(SessionStats sample) {
        SessionMetricsBuilder builder = (SessionMetricsBuilder) SessionMetrics.DEFAULT_INSTANCE.newBuilder();
        builder.copyOnWrite();
        ((SessionMetrics) builder.instance).getClass();

        configProvider.getClass();
        // The drop count is read here; it later decides whether the drop counter is added.
        int sampleCount = sample.dropCount;
        builder.copyOnWrite();
        ((SessionMetrics) builder.instance).getClass();
        builder.copyOnWrite();
        ((SessionMetrics) builder.instance).getClass();
        // Math.max avoids division by zero: with sampleCount 0 and totalDuration 500, duration is
        // 500 / 1 = 500.
        long duration = sample.totalDuration / Math.max(1, sample.sampleCount);
        builder.copyOnWrite();
        ((SessionMetrics) builder.instance).getClass();
        builder.copyOnWrite();
        ((SessionMetrics) builder.instance).getClass();

        // The stall counter is added only when stallCount is non-zero.
        if (sample.stallCount != 0) {
            MessageBuilder stallBuilder = (MetricCounterBuilder) MetricCounter.DEFAULT_INSTANCE.newBuilder();
            stallBuilder.copyOnWrite();
            ((MetricCounter) stallBuilder.instance).getClass();
            stallBuilder.copyOnWrite();
            ((MetricCounter) stallBuilder.instance).getClass();
            builder.addCounter((MetricCounter) stallBuilder.build());
        }

        // The drop counter is added only when the drop count is non-zero; when both apply, the
        // stall counter goes first.
        if (sampleCount != 0) {
            MessageBuilder dropBuilder = (MetricCounterBuilder) MetricCounter.DEFAULT_INSTANCE.newBuilder();
            dropBuilder.copyOnWrite();
            ((MetricCounter) dropBuilder.instance).getClass();
            dropBuilder.copyOnWrite();
            ((MetricCounter) dropBuilder.instance).getClass();
            builder.addCounter((MetricCounter) dropBuilder.build());
        }

        SessionMetrics metrics = (SessionMetrics) builder.build();
    }
}
