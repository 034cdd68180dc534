/*
 * Tracks whether the app is signed in, which user id is active and the current session token, each
 * in a mutable state flow that is also exposed read-only. refreshSession loads the stored session
 * and may first repair its user id. It signs in directly unless the session is within 60 seconds
 * of expiry, and otherwise exchanges the refresh token through sessionClient and persists the
 * result. Network, server and unexpected failures keep the old session, while other auth errors
 * clear storage and sign out. signOut only resets in-memory state; awaitSignOut clears storage
 * first.
 */
package unnamed

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthSessionManager(
    val authApi: SessionStore,
    val sessionClient: AuthApi
) {
    val authState = MutableStateFlow<AuthState>(AuthState.Unknown)
    val authStateFlow = authState.asStateFlow()

    val userState = MutableStateFlow<String?>(null)
    val userFlow = userState.asStateFlow()

    val sessionState = MutableStateFlow<AuthToken?>(null)
    val sessionFlow = sessionState.asStateFlow()

    suspend fun refreshSession() {
        val stored = authApi.loadSession()
        if (stored == null) {
            signOut()
            return
        }
        // A stored user id that fails validation is recovered from an "mxc_" access token.
        val canonicalUserId =
            if (UserIdFormat.parse(stored.userId) == null) {
                // A repaired id is produced only when the stored id fails parsing, the token has
                // the prefix, and the sanitized remainder differs from the stored id; every other
                // case leaves the session as stored.
                stored.accessToken.takeIf { it.startsWith("mxc_") }
                    ?.removePrefix("mxc_")
                    ?.let(IdSanitizer::sanitize)
                    ?.takeIf { it != stored.userId }
            } else {
                null
            }

        val session = if (canonicalUserId != null) {
            // Saving the repaired session is best effort: a failed save is swallowed and the
            // repaired value is still used for this run.
            AuthToken(
                userId = canonicalUserId,
                accessToken = stored.accessToken,
                refreshToken = stored.refreshToken,
                expiresAtEpochMs = stored.expiresAtEpochMs
            ).also { repaired ->
                runCatching { authApi.saveSession(repaired) }
            }
        } else {
            stored
        }

        val expiryGrace = Duration.ofSeconds(60)
        val now = Instant.now()
        val expiresAt = session.expiresAtEpochMs?.let { Instant.ofEpochMilli(it) }
        // A null expiry counts as never expiring. Example: an expiry at 10:00:00 checked at
        // 09:59:30 is inside the 60 s grace, so it goes on to refresh.
        if (expiresAt == null || now.isBefore(expiresAt.minus(expiryGrace))) {
            onSignedIn(session)
            return
        }

        val refreshToken = session.refreshToken
        // An expired session with no refresh token cannot be renewed, so it is dropped.
        if (refreshToken == null) {
            authApi.clearSession()
            signOut()
            return
        }

        try {
            val refreshed = sessionClient.refresh(refreshToken)
            authApi.saveSession(refreshed)
            onSignedIn(refreshed)
        } catch (error: AuthApiException) {
            when (error) {
                is NetworkException,
                is ServerException,
                is UnexpectedErrorException -> {
                    // Transient failures keep the expired session signed in rather than logging
                    // the user out.
                    onSignedIn(session)
                }
                else -> {
                    // Every other AuthApiException subtype clears storage and signs out;
                    // exceptions outside that hierarchy propagate to the caller.
                    authApi.clearSession()
                    signOut()
                }
            }
        }
    }

    /**
     * Sets only the user and auth state; sessionState is written solely by updateSession.
     */
    fun onSignedIn(session: AuthToken) {
        userState.value = session.userId
        authState.value = AuthState.SignedIn
    }

    suspend fun updateSession(session: AuthToken) {
        // Persisting before publishing means a failed save leaves all three flows unchanged.
        authApi.saveSession(session)
        sessionState.value = session
        onSignedIn(session)
    }

    suspend fun awaitSignOut() {
        authApi.clearSession()
        signOut()
    }

    fun signOut() {
        userState.value = null
        authState.value = AuthState.SignedOut
        LoggerHolder.logger.setUser(null)
    }

}
