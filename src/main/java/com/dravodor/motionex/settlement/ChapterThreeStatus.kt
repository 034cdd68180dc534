/*
 * Serializable set of four statuses, encoded by their lowercase constant names.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

@Serializable
enum class ChapterThreeStatus {
    active,
    expired,
    superseded,
    invalidated;
}
