/*
 * Holds one capture task as an immutable serializable value, pairing its status and reward with
 * optional duration bounds and instructions, and a focal-length window that defaults to 18–24 mm
 * with 22 mm ideal.
 */
package com.dravodor.motionex.tasks.model

import com.dravodor.motionex.settlement.Money
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be left out when decoding. Status goes through TaskStatusSerializer,
 * and acceptedAt and expiresAt stay raw strings.
 */
@Serializable
data class CaptureTask(
    val id: String,
    @Serializable(with = TaskStatusSerializer::class)
    val status: TaskStatus,
    val title: String,
    val scenario: String? = null,
    val instructions: String? = null,
    val minDurationSeconds: Int? = null,
    val maxDurationSeconds: Int? = null,
    val reward: Money,
    val minFocalLengthMm: Float = 18.0f,
    val idealFocalLengthMm: Float = 22.0f,
    val maxFocalLengthMm: Float = 24.0f,
    val acceptedAt: String? = null,
    val expiresAt: String? = null,
)
