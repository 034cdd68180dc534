/*
 * Supplies TaskStatus's serializer, the shared TaskStatusSerializer instance.
 */
package com.dravodor.motionex.tasks.model;

import kotlinx.serialization.KSerializer;

public final class TaskStatus$Companion {
    public final KSerializer serializer() {
        return TaskStatusSerializer.INSTANCE;
    }
}
