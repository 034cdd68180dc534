package com.dravodor.motionex.recording.model;

/**
 * Lifecycle state of a recording session.
 */
public interface RecordingState {
}
