/*
 * A RecordingState that holds one start time in epoch milliseconds; equality, hashing and toString
 * use only that value, so two instances with the same start time are interchangeable.
 */
package unnamed;

public final class CapturingState implements RecordingState {
    public final long startedAtEpochMs;

    public CapturingState(long startedAtEpochMs) {
        this.startedAtEpochMs = startedAtEpochMs;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CapturingState)) {
            return false;
        }
        return startedAtEpochMs == ((CapturingState) other).startedAtEpochMs;
    }

    public final int hashCode() {
        return Long.hashCode(startedAtEpochMs);
    }

    public final String toString() {
        return "Capturing(startedAtEpochMs=" + startedAtEpochMs + ")";
    }
}
