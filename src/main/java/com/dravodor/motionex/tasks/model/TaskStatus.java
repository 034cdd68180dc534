/*
 * Task lifecycle states in declaration order, with unknown last; Companion returns their
 * serializer.
 */
package com.dravodor.motionex.tasks.model;

public enum TaskStatus {
    available,
    accepted,
    recording,
    uploaded,
    reviewing,
    settled,
    rejected,
    appealed,
    unknown;

    public static final TaskStatus$Companion Companion = new TaskStatus$Companion();
}
