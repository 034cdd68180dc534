package com.dravodor.motionex.auth

/** Federated sign-in provider named in [AuthError.OAuthSignInFailed]. */
enum class AuthOAuthProvider {
    Google,
}
