package com.dravodor.motionex.recording

/**
 * Metadata for one back camera.
 *
 * - [equivFocalMm] is the 35-mm-equivalent focal length.
 * - [zoomRatioLower] / [zoomRatioUpper] are the camera's zoom ratio range;
 *   null when unavailable.
 */
data class BackCameraInfo(
    val id: String,
    val equivFocalMm: Float,
    val isLogical: Boolean,
    val zoomRatioLower: Float?,
    val zoomRatioUpper: Float?,
    val isRecordCapable: Boolean,
    val isColorCapable: Boolean = false,
)
