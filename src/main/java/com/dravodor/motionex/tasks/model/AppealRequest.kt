package com.dravodor.motionex.tasks.model

import kotlinx.serialization.Serializable

/** An appeal against a task, with its [reason]. */
@Serializable
data class AppealRequest(
    val reason: String,
)
