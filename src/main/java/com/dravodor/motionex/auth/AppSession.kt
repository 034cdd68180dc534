/*
 * Tracks whether the user is signed in, exposing auth state, user id and a sign-out reason as
 * read-only flows over private mutable ones. State stays Unknown until bootstrap, signIn or
 * signOut runs. bootstrap loads stored credentials and accepts them as they are, refreshes them
 * when expiry is near, or clears them. signIn and signOut write or clear the token store before
 * updating state.
 */
package com.dravodor.motionex.auth

import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppSession(
    private val tokenStore: DataStoreTokenStore,
    private val authService: PersonaAuthService,
) {
    private val _state = MutableStateFlow<AuthState>(AuthState.Unknown)
    val state: StateFlow<AuthState> = _state.asStateFlow()

    private val _userId = MutableStateFlow<String?>(null)
    val userId: StateFlow<String?> = _userId.asStateFlow()

    private val _signOutReason = MutableStateFlow<String?>(null)
    val signOutReason: StateFlow<String?> = _signOutReason.asStateFlow()

    /**
     * The user id is set before the state changes, so a collector that reacts to SignedIn already
     * sees it.
     */
    fun applySignedIn(credentials: SessionCredentials) {
        _userId.value = credentials.userId
        _state.value = AuthState.SignedIn
    }

    fun applySignedOut() {
        _userId.value = null
        _state.value = AuthState.SignedOut
    }

    suspend fun bootstrap() {
        val creds = tokenStore.load()
        if (creds == null) {
            applySignedOut()
            return
        }
        val now = Instant.now()
        val refreshWithin = Duration.ofSeconds(60)
        val expiresAt = creds.expiresAtEpochMillis?.let { Instant.ofEpochMilli(it) }
        // Refresh when expiry is 60 seconds away or less: if it expires at 12:00:30 and now is
        // 12:00:00, the cutoff is 11:59:30 and a refresh runs. Credentials with no expiry never
        // refresh.
        val needsRefresh = expiresAt != null && !now.isBefore(expiresAt.minus(refreshWithin))
        if (!needsRefresh) {
            applySignedIn(creds)
            return
        }
        val refreshToken = creds.refreshToken
        if (refreshToken == null) {
            tokenStore.clear()
            applySignedOut()
            return
        }
        try {
            val refreshed = authService.refresh(refreshToken)
            tokenStore.save(refreshed)
            applySignedIn(refreshed)
        } catch (_: AuthError.Network) {
            // Offline: the stored credentials stay, and the client refreshes them on its next 401.
            applySignedIn(creds)
        } catch (_: AuthError) {
            // Any other auth failure drops the stored credentials and signs the user out.
            tokenStore.clear()
            applySignedOut()
        }
    }

    suspend fun signIn(credentials: SessionCredentials) {
        tokenStore.save(credentials)
        // A new sign-in clears any sign-out reason left over from before.
        _signOutReason.value = null
        applySignedIn(credentials)
    }

    suspend fun signOut() {
        tokenStore.clear()
        applySignedOut()
    }
}
