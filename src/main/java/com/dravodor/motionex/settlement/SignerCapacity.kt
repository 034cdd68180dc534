package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

/**
 * The two capacities match the text's choice of being the beneficial owner or being authorized to
 * sign for them.
 */
@Serializable
enum class SignerCapacity {
    beneficial_owner,
    authorized_agent;
}
