package com.dravodor.motionex.recording.model;

/**
 * Stateless singleton, so use INSTANCE. equals accepts any instance, and the fixed hashCode keeps
 * hashing consistent with that.
 */
public final class RecordingState$Idle implements RecordingState {
	public static final RecordingState$Idle INSTANCE = new RecordingState$Idle();

	@Override
	@SuppressWarnings("EqualsReplaceableByObjectsCall")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecordingState$Idle)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		return -80877141;
	}

	@Override
	public String toString() {
		return "Idle";
	}
}
