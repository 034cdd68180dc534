package com.dravodor.motionex.recording

/**
 * Result of selecting a camera for a recording.
 *
 * @param id          Camera ID selected by the recorder.
 * @param strategy    Why the camera was chosen.
 * @param appliedZoom Zoom ratio applied.
 */
public data class CameraChoice(
    val id: String,
    val strategy: String,
    val appliedZoom: Float,
)
