/*
 * A seek map built from two parallel arrays of times and byte positions, which maps between them
 * by linear interpolation between neighbouring entries. The static interpolate helper does the
 * lookup, and getSeekPoints and getTimeUs convert between microseconds and milliseconds around it.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatingSeekMap implements Seeker {
    public final long[] timesUs;
    public final long[] positionsBytes;
    public final long durationUs;

    public InterpolatingSeekMap(long durationUs, long[] timesUs, long[] positionsBytes) {
        this.timesUs = timesUs;
        this.positionsBytes = positionsBytes;
        // When durationUs equals Long.MIN_VALUE + 1, the total duration is taken from the last
        // entry of positionsBytes, passed through msToUs.
        if (durationUs == -9223372036854775807L) {
            this.durationUs = MediaUtil.msToUs(positionsBytes[positionsBytes.length - 1]);
        } else {
            this.durationUs = durationUs;
        }
    }

    /**
     * The first array must be sorted for the floor search, and the second must be at least as
     * long. Past the last entry the stored pair is returned as is, and equal neighbouring times
     * give a progress of 0. Example: with times [0, 1000, 2000] and positions [0, 500, 1500], a
     * time of 1500 with floor index 1 gives progress 0.5 and returns (1500, 1000).
     */
    public static Pair interpolate(long timeUs, long[] timesUs, long[] positionsBytes) {
        int index = MediaUtil.binarySearchFloor(timesUs, timeUs, true);
        long lowerTimeUs = timesUs[index];
        long lowerPositionBytes = positionsBytes[index];
        int nextIndex = index + 1;
        if (nextIndex == timesUs.length) {
            return Pair.create(Long.valueOf(lowerTimeUs), Long.valueOf(lowerPositionBytes));
        }
        long upperTimeUs = timesUs[nextIndex];
        long upperPositionBytes = positionsBytes[nextIndex];
        double timeProgress = upperTimeUs == lowerTimeUs ? 0.0 : ((double) timeUs - lowerTimeUs) / (upperTimeUs - lowerTimeUs);
        return Pair.create(Long.valueOf(timeUs), Long.valueOf(((long) (timeProgress * (upperPositionBytes - lowerPositionBytes))) + lowerPositionBytes));
    }

    @Override
    public final long getDurationUs() {
        return -1L;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // The requested time is clamped to [0, durationUs] and converted to milliseconds before
        // the lookup. The one resulting point is returned as both seek points.
        long clampedTimeUs = MediaUtil.constrain(timeUs, 0L, this.durationUs);
        long clampedTimeMs = MediaUtil.usToMs(clampedTimeUs);
        Pair interpolated = interpolate(clampedTimeMs, this.positionsBytes, this.timesUs);
        long firstTimeUs = MediaUtil.msToUs(((Long) interpolated.first).longValue());
        long secondPositionBytes = ((Long) interpolated.second).longValue();
        SeekPoint result = new SeekPoint(firstTimeUs, secondPositionBytes);
        return new SeekPoints(result, result);
    }

    @Override
    public final long getTimeUs(long position) {
        return MediaUtil.msToUs(((Long) interpolate(position, this.timesUs, this.positionsBytes).second).longValue());
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final int getAverageBitrate() {
        return -2147483647;
    }

    @Override
    public final long getTotalDurationUs() {
        return this.durationUs;
    }
}
