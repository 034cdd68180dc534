package com.dravodor.motionex.recording.model;

/**
 * Stateless singleton, so use INSTANCE. All instances compare equal and return the same fixed
 * hash.
 */
public final class RecordingState$Preparing implements RecordingState {
	public static final RecordingState$Preparing INSTANCE = new RecordingState$Preparing();

	@Override
	@SuppressWarnings("EqualsReplaceableByObjectsCall")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecordingState$Preparing)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		return 404613261;
	}

	@Override
	public String toString() {
		return "Preparing";
	}
}
