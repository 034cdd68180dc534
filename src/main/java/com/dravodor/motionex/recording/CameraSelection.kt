/*
 * Bundles a chosen camera's id, characteristics, selection strategy, applied zoom and
 * ultrawide-lens flag.
 */
package com.dravodor.motionex.recording

import android.hardware.camera2.CameraCharacteristics

internal data class CameraSelection(
    val id: String,
    val characteristics: CameraCharacteristics,
    val strategy: String,
    val appliedZoom: Float,
    val isUltrawideLens: Boolean,
)
