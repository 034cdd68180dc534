/*
 * Supplies RecordingStatus's serializer by returning the shared RecordingStatusSerializer
 * instance.
 */
package com.dravodor.motionex.tasks.model;

import kotlinx.serialization.KSerializer;

public final class RecordingStatus$Companion {
    public final KSerializer serializer() {
        return RecordingStatusSerializer.INSTANCE;
    }
}
