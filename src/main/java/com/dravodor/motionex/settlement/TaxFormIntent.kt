/*
 * Serializable record of a declared US tax status, with who declared it, when and from which
 * source, under snake_case JSON keys.
 */
package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's declared US tax status. */
@Serializable
data class TaxFormIntent(
    @SerialName("persona_user_id") val personaUserId: String,
    @SerialName("declared_us_status") val declaredUsStatus: DeclaredUsStatus,
    @SerialName("declared_at") val declaredAt: String,
    val source: String,
) {
    /**
     * Fills personaUserId and source with fixed values, so only the status and timestamp come from
     * the caller.
     */
    constructor(declaredUsStatus: DeclaredUsStatus, declaredAt: String) : this(
        personaUserId = "mock",
        declaredUsStatus = declaredUsStatus,
        declaredAt = declaredAt,
        source = "motionex",
    )
}
