/*
 * Serializable wrapper that carries one page of recording summaries as a single items list.
 */
package com.dravodor.motionex.tasks.model

import kotlinx.serialization.Serializable

@Serializable
data class RecordingsPage(val items: List<RecordingSummary>)
