/*
 * Sealed registration result; its one case carries the user id that still needs verification.
 */
package com.dravodor.motionex.auth

sealed class RegisterOutcome {
    data class VerificationRequired(val userId: String) : RegisterOutcome()
}
