package com.dravodor.motionex.recording

/**
 * Base type for pre-record issues; the stateless kinds are singletons, and the others carry
 * readings.
 */
sealed class PreRecordIssue {
    /**
     * Shared singleton; equality is by class, so any instance matches, and the hash is a fixed
     * constant.
     */
    data object CameraDenied : PreRecordIssue()

    data object MicrophoneDenied : PreRecordIssue()

    /**
     * Free and required space in bytes, both stored as given; nothing enforces free < required.
     */
    data class LowDiskSpace(val freeBytes: Long, val requiredBytes: Long) : PreRecordIssue()

    /**
     * The level is stored unchecked; NaN equals NaN, matching Float.hashCode.
     */
    data class LowBattery(val level: Float) : PreRecordIssue()

    /**
     * Carries no temperature; it is a singleton compared by class, with a constant hash.
     */
    data object ThermalTooHot : PreRecordIssue()
}
