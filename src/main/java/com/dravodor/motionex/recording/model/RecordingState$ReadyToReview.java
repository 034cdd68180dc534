package com.dravodor.motionex.recording.model;

/**
 * Equality and hashing delegate entirely to metadata, so two states match exactly when their
 * metadata are equal.
 */
public final class RecordingState$ReadyToReview implements RecordingState {
	public final RecordingMetadata metadata;

	public RecordingState$ReadyToReview(RecordingMetadata metadata) {
		this.metadata = metadata;
	}

	@Override
	@SuppressWarnings("EqualsReplaceableByObjectsCall")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RecordingState$ReadyToReview)) return false;
		RecordingState$ReadyToReview that = (RecordingState$ReadyToReview) o;
		return this.metadata.equals(that.metadata);
	}

	@Override
	public int hashCode() {
		return metadata.hashCode();
	}

	@Override
	public String toString() {
		return "ReadyToReview(metadata=" + metadata + ")";
	}
}
