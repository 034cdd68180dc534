package com.dravodor.motionex.recording.model;

/**
 * Stateless singleton, so use INSTANCE. Any two instances are equal and share one constant hash.
 */
public final class RecordingState$Prepared implements RecordingState {
	public static final RecordingState$Prepared INSTANCE = new RecordingState$Prepared();

	@Override
	@SuppressWarnings("EqualsReplaceableByObjectsCall")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecordingState$Prepared)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		return 705788564;
	}

	@Override
	public String toString() {
		return "Prepared";
	}
}
