/*
 * Serializable user profile with agreement status; nullable fields and channelCodeRequired may be
 * missing from input and take defaults.
 */
package com.dravodor.motionex.signing

import kotlinx.serialization.Serializable

@Serializable
data class MeUser(
    val id: String,
    val email: String? = null,
    val name: String,
    val publicId: String? = null,
    val agreement: AgreementStatus,
    val campaign: RewardCampaign? = null,
    val channelCodeRequired: Boolean = false,
)
