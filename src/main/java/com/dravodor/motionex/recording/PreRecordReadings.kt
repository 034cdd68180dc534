package com.dravodor.motionex.recording

/**
 * Snapshot of device state taken before recording; two snapshots are equal only when all six
 * readings match. Positional arguments go camera, microphone, disk, battery, charging, thermal.
 */
data class PreRecordReadings(
    val cameraAuthorized: Boolean,
    val microphoneAuthorized: Boolean,
    /** A long, so free space above about 2.1 GB does not overflow as an int would. */
    val freeDiskBytes: Long,
    val batteryLevel: Float,
    val isCharging: Boolean,
    val thermalStatus: Int,
)
