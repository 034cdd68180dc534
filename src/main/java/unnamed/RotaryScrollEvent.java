/*
 * Value object for one rotary scroll reading: vertical and horizontal scroll in pixels, the uptime
 * stamp and the source device id, with field-wise equals, hashCode and toString.
 */
package unnamed;

/**
 * Represents a single rotary scroll event.
 * */
public final class RotaryScrollEvent {

    public final float verticalScrollPixels;

    public final float horizontalScrollPixels;

    public final long uptimeMillis;

    public final int deviceId;

    /**
     * The constructor takes deviceId before uptimeMillis, the reverse of the field order, so
     * callers must pass them in that order.
     */
    public RotaryScrollEvent(
            final float verticalScrollPixels,
            final float horizontalScrollPixels,
            final int deviceId,
            final long uptimeMillis
    ) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
        this.deviceId = deviceId;
    }

    @Override
    public final boolean equals(Object other) {
        // All four fields must match; the floats are compared with primitive ==, so 0.0f and -0.0f
        // count as equal.
        if (!(other instanceof RotaryScrollEvent)) return false;
        final RotaryScrollEvent event = (RotaryScrollEvent) other;
        if (event.verticalScrollPixels != this.verticalScrollPixels) return false;
        if (event.horizontalScrollPixels != this.horizontalScrollPixels) return false;
        if (event.uptimeMillis != this.uptimeMillis) return false;
        return event.deviceId == this.deviceId;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the vertical scroll's hash times 31, folds in horizontal scroll and
        // uptime, and adds deviceId's hash last without a multiply.
        final int result = Float.hashCode(this.verticalScrollPixels) * 31;
        final int combined = StringBuilderHelper.c(
                StringBuilders.c(this.horizontalScrollPixels, result, 31), 31, this.uptimeMillis);
        return Integer.hashCode(this.deviceId) + combined;
    }

    @Override
    public final String toString() {
        return  "RotaryScrollEvent(verticalScrollPixels="
                + this.verticalScrollPixels
                + ",horizontalScrollPixels="
                + this.horizontalScrollPixels
                + ",uptimeMillis="
                + this.uptimeMillis
                + ",deviceId="
                + this.deviceId
                + ')';
    }
}
