/*
 * Serializable payload for signAgreement; the mock keeps only the version and timestamp.
 */
package com.dravodor.motionex.signing

import kotlinx.serialization.Serializable

@Serializable
data class SignAgreementRequest(
    val agreementVersion: String,
    val agreementSha256: String,
    val signedAt: String,
)
