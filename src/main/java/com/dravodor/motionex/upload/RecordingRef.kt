package com.dravodor.motionex.upload

import kotlinx.serialization.Serializable

/**
 * Reference to a recording: its id, the task it belongs to and its status.
 */
@Serializable
data class RecordingRef(
  val id: String,
  val taskId: String,
  val status: String,
)
