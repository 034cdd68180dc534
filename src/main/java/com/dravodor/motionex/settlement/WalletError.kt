package com.dravodor.motionex.settlement

import androidx.media3.decoder.DecoderException

interface WalletError {

    /**
     * detail is not part of the message; the text never varies.
     */
    data class Network(val detail: String) : DecoderException(
        "Couldn't reach the wallet service. Please check your connection and try again.",
    )

    /** Caller should sign in again. */
    data object Unauthorized : DecoderException("Please sign in again.")

    data class Unexpected(val status: Int, val body: String?) : DecoderException(
        buildString {
            append("Wallet service returned an unexpected response (HTTP $status)")
            if (!body.isNullOrBlank()) {
                append(": ")
                // Bodies longer than 200 characters keep their first 200 followed by an ellipsis.
                append(if (body.length > 200) body.take(200) + "…" else body)
            }
            append('.')
        },
    )
}
