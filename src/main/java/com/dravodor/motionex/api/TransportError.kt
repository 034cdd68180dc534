package com.dravodor.motionex.api

/**
 * Outer transport failure.
 */
sealed class TransportError : Exception() {
    /** Network-level failure. */
    data class Network(override val message: String) : TransportError()

    /** HTTP failure with its status code and optional body. */
    data class InvalidResponse(val status: Int, val body: String?) : TransportError() {
        /**
         * A null or blank body gives just "HTTP 503"; otherwise at most 240 body characters are
         * appended.
         */
        override val message: String =
            if (body.isNullOrBlank()) "HTTP $status" else "HTTP $status: ${body.take(240)}"
    }

    /** Response body could not be decoded. */
    data class Decoding(override val message: String = "empty body") : TransportError()

    /** Structured error returned by the API. */
    data class Api(val error: ApiError) : TransportError() {
        /**
         * A blank API message falls back to the code's name alone.
         */
        override val message: String =
            if (error.message.isBlank()) "${error.code.name}" else "${error.code.name}: ${error.message}"
    }
}
