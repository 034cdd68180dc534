/*
 * Sealed exception hierarchy for tax-form calls, where each subtype fixes a user-facing message
 * and callers can match on the subtype to read its fields.
 */
package com.dravodor.motionex.settlement

sealed class TaxFormError(message: String) : Exception(message) {
    /**
     * The detail is kept as a field but never appears in the message.
     */
    data class Network(val detail: String) : TaxFormError(
        "Couldn't reach the tax-info service. Please check your connection and try again.",
    )

    data object Unauthorized : TaxFormError("Please sign in again.")

    data class Unexpected(
        val status: Int,
        val body: String?,
    ) : TaxFormError(
        buildString {
            append("Tax-info service returned an unexpected response (HTTP $status)")
            if (!body.isNullOrBlank()) {
                append(": ")
                // Bodies over 200 characters are cut to their first 200 plus an ellipsis, so a
                // 500-character body shows only its first 200.
                append(if (body.length > 200) body.take(200) + "…" else body)
            }
            append('.')
        },
    )

    /**
     * Equality, hashing and toString depend on detail alone, not on the exception's other state.
     */
    class Validation(val detail: String) : TaxFormError(detail) {
        override fun equals(other: Any?): Boolean = other is Validation && detail == other.detail

        override fun hashCode(): Int = detail.hashCode()

        override fun toString(): String = "Validation(detail=$detail)"
    }
}
