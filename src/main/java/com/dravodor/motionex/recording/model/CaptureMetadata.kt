package com.dravodor.motionex.recording.model

import kotlinx.serialization.Serializable

/**
 * Device + camera characteristics captured for a recording.
 * All fields nullable — a device may not expose a value.
 *
 * @property deviceModel       Device model name.
 * @property cameraLens        Identifier of the bound camera lens.
 * @property cameraDevice      Camera device id.
 * @property fieldOfViewDeg    Field of view in degrees.
 * @property equivFocalLengthMm 35mm-equivalent focal length in mm.
 * @property zoomRatio          Applied zoom ratio; 1.0 = no zoom.
 * @property effectiveFocalLengthMm Focal length in mm with the zoom applied.
 * @property width             Recorded video width in px.
 * @property height            Recorded video height in px.
 * @property videoCodec        Video codec.
 * @property videoBitrateKbps  Video bit rate in kbps.
 * @property fps               Frame rate.
 */
@Serializable
data class CaptureMetadata(
    val deviceModel: String? = null,
    val cameraLens: String? = null,
    val cameraDevice: String? = null,
    val fieldOfViewDeg: Double? = null,
    val equivFocalLengthMm: Double? = null,
    val zoomRatio: Double? = null,
    val effectiveFocalLengthMm: Double? = null,
    val width: Int? = null,
    val height: Int? = null,
    val videoCodec: String? = null,
    val videoBitrateKbps: Int? = null,
    val fps: Double? = null,
)
