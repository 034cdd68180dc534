package com.dravodor.motionex.tasks.model

import kotlinx.serialization.Serializable

/**
 * One page of tasks. [nextCursor] is optional and defaults to `null` when the
 * field is absent.
 */
@Serializable
data class TaskPage(
    val items: List<CaptureTask>,
    val nextCursor: String? = null,
)
