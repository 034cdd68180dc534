/*
 * A serializable record of one transaction event, whose snake_case JSON keys are mapped to
 * camelCase properties. Every property except eventType has a default, so a missing key decodes as
 * an empty string, zero, a credit, "PTS" currency, not partial, or a null recordingId.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * eventType is the only required key, so decoding JSON that lacks event_type throws instead of
 * defaulting.
 */
@Serializable
data class ChainEvent(
    @SerialName("event_type") val eventType: String,
    @SerialName("tx_hash") val txHash: String = "",
    @SerialName("block_number") val blockNumber: Long = 0L,
    @SerialName("log_index") val logIndex: Int = 0,
    @SerialName("seen_at") val seenAt: String = "",
    @SerialName("is_credit") val isCredit: Boolean = true,
    @SerialName("amount_points") val amountPoints: Double = 0.0,
    @SerialName("signed_amount_points") val signedAmountPoints: Double = 0.0,
    val source: String = "unknown",
    @SerialName("subject_address") val subjectAddress: String = "",
    @SerialName("billing_tx_id") val billingTxId: String = "",
    @SerialName("reference_key") val referenceKey: String = "",
    @SerialName("tx_state") val txState: String = "",
    val currency: String = "PTS",
    val partial: Boolean = false,
    @SerialName("recording_id") val recordingId: String? = null,
)
