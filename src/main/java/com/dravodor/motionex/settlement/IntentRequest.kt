package com.dravodor.motionex.settlement

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Intent request body. Both `declared_us_status` and `source` are required
 * on the wire; `source` is always sent.
 */
@Serializable
data class IntentRequest(
  @SerialName("declared_us_status") val declaredUsStatus: String,
  @Required val source: String = "motionex",
)
