/*
 * Holds one recording configuration in public final fields that only the constructor sets. The
 * constructor rejects a null resolution, a null codec or a negative minimum duration. equals,
 * hashCode and toString each cover the same nine fields, so requests built from equal values
 * compare and hash alike and can serve as map keys.
 */
package com.dravodor.motionex.recording.model;

import com.dravodor.motionex.recording.FocalSpec;

/**
 * Immutable snapshot of a recording configuration.
 */
public final class RecordingRequest {
	public final String taskId;
	public final com.dravodor.motionex.recording.model.RecordingResolution resolution;
	public final int maxDurationSeconds;
	public final int minDurationSeconds;
	public final int videoBitrateKbps;
	public final com.dravodor.motionex.recording.model.RecordingVideoCodec videoCodec;
	public final FocalSpec focalSpec;
	public final int fps;
	public final boolean eisEnabled;

	public RecordingRequest(String taskId, com.dravodor.motionex.recording.model.RecordingResolution resolution, int maxDurationSeconds, int minDurationSeconds, int videoBitrateKbps, com.dravodor.motionex.recording.model.RecordingVideoCodec videoCodec, FocalSpec focalSpec, int fps, boolean eisEnabled) {
		// A null resolution or codec fails at once, with the argument name as the exception
		// message.
		if (resolution == null) throw new NullPointerException("resolution");
		if (videoCodec == null) throw new NullPointerException("videoCodec");
		this.taskId = taskId;
		this.resolution = resolution;
		this.maxDurationSeconds = maxDurationSeconds;
		this.minDurationSeconds = minDurationSeconds;
		this.videoBitrateKbps = videoBitrateKbps;
		this.videoCodec = videoCodec;
		this.focalSpec = focalSpec;
		this.fps = fps;
		this.eisEnabled = eisEnabled;
		// Only the sign of the minimum is checked, and other numbers are kept as given; the throw
		// still stops the half-built object from being returned.
		if (minDurationSeconds < 0) throw new IllegalArgumentException("minDurationSeconds must be non-negative");
	}

	@Override
	@SuppressWarnings("EqualsReplaceableByObjectsCall")
	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof is false for null, so equals(null) returns false without a separate check.
		if (!(o instanceof RecordingRequest)) return false;
		RecordingRequest that = (RecordingRequest) o;
		// Enum fields use == because each constant is a single instance, while taskId and
		// focalSpec use their own equals.
		return this.taskId.equals(that.taskId) &&
		this.resolution == that.resolution &&
		this.maxDurationSeconds == that.maxDurationSeconds &&
		this.minDurationSeconds == that.minDurationSeconds &&
		this.videoBitrateKbps == that.videoBitrateKbps &&
		this.videoCodec == that.videoCodec &&
		this.focalSpec.equals(that.focalSpec) &&
		this.fps == that.fps &&
		this.eisEnabled == that.eisEnabled;
	}

	@Override
	public int hashCode() {
		// Folds the fields with multiplier 31 in the same order equals compares them, so equal
		// requests hash equally, and int overflow simply wraps.
		int result = taskId.hashCode();
		result = 31 * result + resolution.hashCode();
		result = 31 * result + maxDurationSeconds;
		result = 31 * result + minDurationSeconds;
		result = 31 * result + videoBitrateKbps;
		result = 31 * result + videoCodec.hashCode();
		result = 31 * result + focalSpec.hashCode();
		result = 31 * result + fps;
		result = 31 * result + Boolean.hashCode(eisEnabled);
		return result;
	}

	@Override
	public String toString() {
		return "RecordingRequest(taskId=" + taskId + ", resolution=" + resolution + ", maxDurationSeconds=" + maxDurationSeconds + ", minDurationSeconds=" + minDurationSeconds + ", videoBitrateKbps=" + videoBitrateKbps + ", videoCodec=" + videoCodec + ", focalSpec=" + focalSpec + ", fps=" + fps + ", eisEnabled=" + eisEnabled + ")";
	}
}
