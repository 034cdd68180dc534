package com.dravodor.motionex.auth

/**
 * Maps an auth server error code (nested `error.code` or OAuth-style `error`) to its [AuthError];
 * an unknown code keeps the server's code and message.
 */
fun mapAuthError(code: String, message: String): AuthError = when (code.lowercase()) {
    "invalid_credentials", "invalid_grant" -> AuthError.InvalidCredentials()
    "email_exists", "email_already_in_use" -> AuthError.EmailAlreadyInUse()
    "invalid_email" -> AuthError.InvalidEmail()
    "weak_password" -> AuthError.WeakPassword()
    "email_not_verified" -> AuthError.EmailNotVerified()
    "rate_limited" -> AuthError.RateLimited()
    "channel_code_unknown" -> AuthError.ChannelCodeUnknown()
    "channel_code_inactive" -> AuthError.ChannelCodeInactive()
    "channel_login_unavailable" -> AuthError.ChannelLoginUnavailable()
    else -> AuthError.Server(code, message)
}
