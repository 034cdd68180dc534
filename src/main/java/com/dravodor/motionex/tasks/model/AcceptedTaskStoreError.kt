package com.dravodor.motionex.tasks.model

/**
 * Failures of the accepted-task store.
 */
sealed class AcceptedTaskStoreError(message: String) : Exception(message) {
    /**
     * Equals treats every instance as equal and hashCode is constant, so objects made by the public
     * constructor still match INSTANCE.
     */
    object NotFound : AcceptedTaskStoreError("No accepted task to update") {
        override fun equals(other: Any?): Boolean = other is NotFound
        override fun hashCode(): Int = 688181520
        override fun toString(): String = "NotFound"
    }
}
