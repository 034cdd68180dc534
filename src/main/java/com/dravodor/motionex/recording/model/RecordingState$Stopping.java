package com.dravodor.motionex.recording.model;

/**
 * Stateless singleton, so use INSTANCE. Every instance is equal to every other and hashes to one
 * constant.
 */
public final class RecordingState$Stopping implements RecordingState {
	public static final RecordingState$Stopping INSTANCE = new RecordingState$Stopping();

	@Override
	@SuppressWarnings("EqualsReplaceableByObjectsCall")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecordingState$Stopping)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		return -593977653;
	}

	@Override
	public String toString() {
		return "Stopping";
	}
}
