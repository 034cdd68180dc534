/*
 * Wallet failures as exceptions carrying user-facing messages; only the unexpected-response case
 * puts the HTTP status and body into its text.
 */
package com.dravodor.motionex.settlement

sealed class WalletError(message: String) : Exception(message) {

    data class Network(val detail: String) : WalletError(
        "Couldn't reach the wallet service. Please check your connection and try again.",
    )

    /** Caller should sign in again. */
    data object Unauthorized : WalletError("Please sign in again.")

    data class Unexpected(val status: Int, val body: String?) : WalletError(
        buildString {
            append("Wallet service returned an unexpected response (HTTP $status)")
            if (!body.isNullOrBlank()) {
                append(": ")
                // A 250-character body shows its first 200 characters plus an ellipsis.
                append(if (body.length > 200) body.take(200) + "…" else body)
            }
            append('.')
        },
    )
}
