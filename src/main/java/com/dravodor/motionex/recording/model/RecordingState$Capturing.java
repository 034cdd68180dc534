package com.dravodor.motionex.recording.model;

/**
 * Active capture, carrying its start instant in epoch milliseconds. Two instances are equal only
 * when they share the same start time.
 */
public final class RecordingState$Capturing implements RecordingState {
	public final long startedAtEpochMs;

	public RecordingState$Capturing(long startedAtEpochMs) {
		this.startedAtEpochMs = startedAtEpochMs;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecordingState$Capturing)) return false;
		RecordingState$Capturing that = (RecordingState$Capturing) o;
		return this.startedAtEpochMs == that.startedAtEpochMs;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(this.startedAtEpochMs);
	}

	@Override
	public String toString() {
		return "Capturing(startedAtEpochMs=" + startedAtEpochMs + ")";
	}
}
