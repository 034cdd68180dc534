/*
 * Holds a payee's decoded withholding record and gates payout methods on it: wise and crossmint
 * need a non-null record with blocked false, while other methods always pass.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WithholdingStatus(
    @Required @SerialName("chapter_3_rate_bps") val chapterThreeRateBps: Int = 0,
    val status: ChapterThreeStatus? = null,
    @SerialName("certificate_id") val certificateId: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("declared_us_status") val declaredUsStatus: DeclaredUsStatus? = null,
    @Required @SerialName("requires_w8") val requiresW8: Boolean = true,
    @SerialName("rule_applied") val ruleApplied: String,
    val blocked: Boolean
)

/** Wise and Crossmint methods need a withholding status on file that does not block payouts. */
fun WithholdingStatus?.allowsMethod(type: PayoutMethodType): Boolean =
    (type != PayoutMethodType.wise && type != PayoutMethodType.crossmint) || (this != null && !blocked)
