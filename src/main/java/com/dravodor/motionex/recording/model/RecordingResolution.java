/*
 * Lists the three output resolutions a recording request can name.
 */
package com.dravodor.motionex.recording.model;

public enum RecordingResolution {
	HD720,
	HD1080,
	UHD4K,
}
