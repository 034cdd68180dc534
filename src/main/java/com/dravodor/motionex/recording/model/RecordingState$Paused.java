package com.dravodor.motionex.recording.model;

/**
 * Holds the pause instant and an accumulated duration in milliseconds, and both count for
 * equality. Hash example: pausedAtEpochMs 1000 and accumulatedMs 0 give 31 * 1000 + 0 = 31000.
 */
public final class RecordingState$Paused implements RecordingState {
	public final long pausedAtEpochMs;
	public final long accumulatedMs;

	public RecordingState$Paused(long pausedAtEpochMs, long accumulatedMs) {
		this.pausedAtEpochMs = pausedAtEpochMs;
		this.accumulatedMs = accumulatedMs;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecordingState$Paused)) return false;
		RecordingState$Paused that = (RecordingState$Paused) o;
		if (this.pausedAtEpochMs != that.pausedAtEpochMs) return false;
		return this.accumulatedMs == that.accumulatedMs;
	}

	@Override
	public int hashCode() {
		int result = Long.hashCode(this.pausedAtEpochMs);
		result = 31 * result + Long.hashCode(this.accumulatedMs);
		return result;
	}

	@Override
	public String toString() {
		return "Paused(pausedAtEpochMs=" + pausedAtEpochMs + ", accumulatedMs=" + accumulatedMs + ")";
	}
}
