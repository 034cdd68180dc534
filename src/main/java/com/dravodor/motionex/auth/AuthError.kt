/*
 * Defines the sign-in failures as exceptions, each with a fixed English message and an optional
 * cause, and turns each one into text for display. Code that signs users in throws or returns an
 * AuthError subclass. The UI passes it with a Context to userFacingMessage to get localized text.
 * The constructor message is shown only for Network, as a format argument, and for Server, which
 * shows serverMessage unchanged.
 */
package com.dravodor.motionex.auth

import ai.videobank.app.R
import android.content.Context

/**
 * Sealed, so the when in userFacingMessage covers every subclass without an else branch, and
 * adding a subclass fails to compile until it gets a branch there.
 */
sealed class AuthError(message: String, cause: Throwable? = null) : Exception(message, cause) {

    class InvalidCredentials(cause: Throwable? = null) : AuthError("Invalid email or password.", cause)
    class EmailAlreadyInUse(cause: Throwable? = null) : AuthError("An account with this email already exists.", cause)
    class InvalidEmail(cause: Throwable? = null) : AuthError("Please enter a valid email address.", cause)
    class WeakPassword(cause: Throwable? = null) : AuthError("Password is too weak.", cause)
    class EmailNotVerified(cause: Throwable? = null) : AuthError("Please verify your email before signing in.", cause)
    class RateLimited(cause: Throwable? = null) : AuthError("Too many attempts. Please try again later.", cause)
    class Network(message: String, cause: Throwable? = null) : AuthError(message, cause)
    /**
     * serverMessage is both the exception message and the text shown to the user, so it is never
     * localized.
     */
    class Server(val code: String, val serverMessage: String, cause: Throwable? = null) : AuthError(serverMessage, cause)
    class ChannelCodeUnknown(cause: Throwable? = null) : AuthError("Channel code not recognized.", cause)
    class ChannelCodeInactive(cause: Throwable? = null) : AuthError("This channel is not active.", cause)
    class ChannelLoginUnavailable(cause: Throwable? = null) : AuthError("Channel login is not enabled for this channel.", cause)
    /**
     * field is compared against "channelCode" and "workerId" only, and null or any other value
     * falls to the generic message.
     */
    class ChannelValidationFailed(
        cause: Throwable? = null,
        val field: String? = null,
    ) : AuthError("Channel validation failed.", cause)
    /**
     * message is kept for the exception only; the displayed text inserts provider as the format
     * argument of auth_error_oauth_failed.
     */
    class OAuthSignInFailed(
        message: String,
        val provider: AuthOAuthProvider,
        cause: Throwable? = null,
    ) : AuthError(message, cause)
    class NoGoogleAccount(cause: Throwable? = null) : AuthError("No Google account available on this device.", cause)
    class NoCredentialProvider(cause: Throwable? = null) : AuthError("Google Play services is required for Google sign-in.", cause)
    class Cancelled(cause: Throwable? = null) : AuthError("Sign-in was cancelled.", cause)
    /**
     * status is inserted into auth_error_unexpected_status, so a 503 appears in the text as 503.
     */
    class Unexpected(val status: Int, cause: Throwable? = null) : AuthError("Unexpected server error.", cause)
    class Unknown(cause: Throwable? = null) : AuthError("Unable to sign in. Please try again.", cause)

    /**
     * All other branches use only string resources, so the English texts above appear only in
     * exception messages and logs.
     */
    fun userFacingMessage(context: Context): String {
        // For Unknown, a cause message of "timeout" becomes the argument of
        // auth_error_unexpected_detail, while a null cause or a blank message such as "  " falls
        // back to auth_error_unexpected.
        return when (this) {
            is InvalidCredentials -> context.getString(R.string.auth_error_invalid_credentials)
            is EmailAlreadyInUse -> context.getString(R.string.auth_error_email_exists)
            is InvalidEmail -> context.getString(R.string.auth_error_invalid_email)
            is WeakPassword -> context.getString(R.string.auth_error_weak_password)
            is EmailNotVerified -> context.getString(R.string.auth_error_email_not_verified)
            is RateLimited -> context.getString(R.string.auth_error_rate_limited)
            is Cancelled -> context.getString(R.string.auth_error_cancelled)
            is ChannelCodeUnknown -> context.getString(R.string.auth_error_channel_code_unknown)
            is ChannelCodeInactive -> context.getString(R.string.auth_error_channel_code_inactive)
            is ChannelLoginUnavailable -> context.getString(R.string.auth_error_channel_login_unavailable)
            // The failing field, if known, picks the specific message.
            is ChannelValidationFailed -> when (field) {
                "channelCode" -> context.getString(R.string.auth_error_channel_code_invalid)
                "workerId" -> context.getString(R.string.auth_error_worker_id_invalid)
                else -> context.getString(R.string.auth_error_channel_check_both)
            }
            is NoGoogleAccount -> context.getString(R.string.auth_error_no_google_account)
            is NoCredentialProvider -> context.getString(R.string.auth_error_play_services)
            is Network -> context.getString(R.string.auth_error_network, message)
            is Server -> serverMessage
            is OAuthSignInFailed -> context.getString(R.string.auth_error_oauth_failed, provider)
            is Unexpected -> context.getString(R.string.auth_error_unexpected_status, status)
            is Unknown -> cause?.message?.takeIf { it.isNotBlank() }?.let { detail ->
                context.getString(R.string.auth_error_unexpected_detail, detail)
            } ?: context.getString(R.string.auth_error_unexpected)
        }
    }
}
