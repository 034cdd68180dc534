package com.dravodor.motionex.recording.handdetection

/** Settings of the hand detector: model, hands looked for, confidences and how often a frame is checked. */
data class HandDetectorConfig(
    val modelAssetPath: String = "hand_landmarker.task",
    val numHands: Int = 2,
    val minConfidence: Float = 0.5f,
    val intervalMs: Long = 500L,
)
