package com.dravodor.motionex.tasks.model

import kotlinx.serialization.Serializable

/** Summary of a recording made for a task. */
@Serializable
data class RecordingSummary(
    val id: String,
    val taskId: String,
    val taskTitle: String,
    @Serializable(with = RecordingStatusSerializer::class) val status: RecordingStatus,
    val durationSeconds: Int? = null,
    val createdAt: String? = null,
    val reviewResult: ReviewOutcome? = null,
    val settlement: SettlementInfo? = null,
)
