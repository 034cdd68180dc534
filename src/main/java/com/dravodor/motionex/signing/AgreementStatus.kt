/*
 * Carries the current agreement version, the user's signed version and time, and a resignature
 * flag.
 */
package com.dravodor.motionex.signing

import kotlinx.serialization.Serializable

/**
 * Decoding requires currentVersion and needsResignature; absent user fields decode as null.
 */
@Serializable
data class AgreementStatus(
    val currentVersion: String,
    val userVersion: String? = null,
    val userSignedAt: String? = null,
    val needsResignature: Boolean,
)
