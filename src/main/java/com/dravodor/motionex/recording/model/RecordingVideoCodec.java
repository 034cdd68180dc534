package com.dravodor.motionex.recording.model;

/**
 * Video compression codec used during recording.
 */
public enum RecordingVideoCodec {
	/**
	 * Declaration order fixes ordinal(): H265 is 0 and H264 is 1.
	 */
	H265,
	H264,
}
