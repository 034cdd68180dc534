package com.dravodor.motionex.recording

/**
 * Base type for pre-record issues; the stateless kinds are singletons, and the others carry
 * readings.
 */
sealed class PreRecordIssue {
    object CameraDenied : PreRecordIssue() {
        /**
         * Shared singleton; equality is by class, so any instance matches, and the hash is a fixed
         * constant.
         */
        override fun equals(other: Any?): Boolean = other is CameraDenied
        override fun hashCode(): Int = -1755160937
        override fun toString(): String = "CameraDenied"
    }

    object MicrophoneDenied : PreRecordIssue() {
        /**
         * Shared singleton; equality is by class, so any instance matches, and the hash is a fixed
         * constant.
         */
        override fun equals(other: Any?): Boolean = other is MicrophoneDenied
        override fun hashCode(): Int = -276215460
        override fun toString(): String = "MicrophoneDenied"
    }

    /**
     * Free and required space in bytes, both stored as given; nothing enforces free < required.
     */
    data class LowDiskSpace(val freeBytes: Long, val requiredBytes: Long) : PreRecordIssue() {
        // Both sizes must match for equality; the order of the two fields matters.
        override fun equals(other: Any?): Boolean =
            other is LowDiskSpace && freeBytes == other.freeBytes && requiredBytes == other.requiredBytes

        override fun hashCode(): Int {
            // Long.hashCode folds the high and low 32 bits, so sizes beyond the int range still affect
            // the hash.
            return requiredBytes.hashCode() + (freeBytes.hashCode() * 31)
        }
    }

    data class LowBattery(
        /**
         * The level is stored unchecked; Float.compare in equals makes NaN equal to NaN, matching
         * Float.hashCode.
         */
        val level: Float,
    ) : PreRecordIssue()

    object ThermalTooHot : PreRecordIssue() {
        /**
         * Carries no temperature; it is a singleton compared by class, with a constant hash.
         */
        override fun equals(other: Any?): Boolean = other is ThermalTooHot
        override fun hashCode(): Int = 1673440313
        override fun toString(): String = "ThermalTooHot"
    }
}
