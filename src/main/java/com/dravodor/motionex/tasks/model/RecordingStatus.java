/*
 * Recording lifecycle states in declaration order, with unknown last; Companion returns their
 * serializer.
 */
package com.dravodor.motionex.tasks.model;

public enum RecordingStatus {
    created,
    uploading,
    uploaded,
    reviewing,
    approved,
    rejected,
    settled,
    appealed,
    unknown;

    public static final RecordingStatus$Companion Companion = new RecordingStatus$Companion();
}
