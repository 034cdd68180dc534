/*
 * Shifts timestamps onto an output timeline by one offset, fixed from the first sample adjusted
 * after a reset. The two PTS methods first unwrap 33-bit tick counts near the last sample and
 * scale ticks to microseconds at 90,000 per 1,000,000. All state is guarded by this object's
 * monitor, and -9223372036854775807 marks an unset time that passes through unchanged.
 */
package unnamed;

import java.math.RoundingMode;

public final class TimestampAdjuster {
    public long firstSampleTimestamp;
    public long timestampOffset;
    public long lastSampleTimestamp;
    public final ThreadLocal pendingTimestamp = new ThreadLocal();

    public TimestampAdjuster(long firstSampleTimestampUs) {
        reset(firstSampleTimestampUs);
    }

    public final long adjustTimestamp(long timeUs) {
        synchronized (this) {
            if (timeUs == -9223372036854775807L) {
                return -9223372036854775807L;
            }
            if (this.timestampOffset == -9223372036854775807L) {
                long timestampUs = this.firstSampleTimestamp;
                if (timestampUs == 9223372036854775806L) {
                    Long l = (Long) this.pendingTimestamp.get();
                    l.getClass();
                    timestampUs = l.longValue();
                }
                // With firstSampleTimestamp 1,000,000 and a first timeUs of 400, the offset
                // becomes 999,600, so 400 maps to 1,000,000 and a later 500 maps to 1,000,100;
                // notifyAll wakes any thread waiting on this monitor.
                this.timestampOffset = timestampUs - timeUs;
                notifyAll();
            }
            this.lastSampleTimestamp = timeUs;
            return timeUs + this.timestampOffset;
        }
    }

    public final synchronized long adjustPtsClosest(long ptsTicks) {
        if (ptsTicks == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastTimestamp = this.lastSampleTimestamp;
        if (lastTimestamp != -9223372036854775807L) {
            // Pick the 33-bit wraparound of the PTS closest to the last sample.
            long lastPts = TimeMath.scale(lastTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
            // With lastPts 8,589,934,000 and ptsTicks 100, wrapCount is 1 and the candidates are
            // 100 and 8,589,934,692; the latter, 692 ticks away, wins.
            long wrapCount = (4294967296L + lastPts) / 8589934592L;
            long ptsBefore = ptsTicks + ((wrapCount - 1) * 8589934592L);
            ptsTicks += wrapCount * 8589934592L;
            if (Math.abs(ptsBefore - lastPts) < Math.abs(ptsTicks - lastPts)) {
                ptsTicks = ptsBefore;
            }
        }
        return adjustTimestamp(TimeMath.scale(ptsTicks, 1000000L, 90000L, RoundingMode.DOWN));
    }

    public final synchronized long adjustPtsAfter(long ptsTicks) {
        if (ptsTicks == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastTimestamp = this.lastSampleTimestamp;
        if (lastTimestamp != -9223372036854775807L) {
            // Pick the first 33-bit wraparound of the PTS not before the last sample.
            long lastPts = TimeMath.scale(lastTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
            long wrapCount = lastPts / 8589934592L;
            long ptsSameWrap = ptsTicks + (wrapCount * 8589934592L);
            ptsTicks += (wrapCount + 1) * 8589934592L;
            // With lastPts 8,589,934,000, a ptsTicks of 100 in the same wrap would be earlier, so
            // 8,589,934,692 is used.
            ptsTicks = ptsSameWrap >= lastPts ? ptsSameWrap : ptsTicks;
        }
        return adjustTimestamp(TimeMath.scale(ptsTicks, 1000000L, 90000L, RoundingMode.DOWN));
    }

    public final synchronized long getFirstSampleTimestamp() {
        long firstTimestamp = this.firstSampleTimestamp;
        // Both special first-sample markers report the unset value.
        if (firstTimestamp == Long.MAX_VALUE || firstTimestamp == 9223372036854775806L) {
            return -9223372036854775807L;
        }
        return firstTimestamp;
    }

    public final synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestamp = firstSampleTimestampUs;
        // Long.MAX_VALUE gives offset 0, so times pass unchanged. Any other value leaves the
        // offset unset until the first adjustment, and 9223372036854775806 takes the first
        // timestamp from this thread's pendingTimestamp, which must then be set.
        this.timestampOffset = firstSampleTimestampUs == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastSampleTimestamp = -9223372036854775807L;
    }
}
