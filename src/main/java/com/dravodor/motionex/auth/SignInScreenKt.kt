package com.dravodor.motionex.auth

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.dravodor.motionex.appcore.reportError
import com.dravodor.motionex.tasks.model.AcceptedTaskStoreError
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock

// Web client ID used for the Credential Manager ID-token exchange.
private const val GOOGLE_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

private suspend fun signInWithGoogle(
    client: CredentialManagerGoogleClient,
    context: android.content.Context,
    service: PersonaAuthService,
    session: AppSession,
    errorMessage: MutableState<String?>,
    showAddGoogleAccount: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>,
) {
    try {
        val idToken = client.fetchIdToken(context, GOOGLE_CLIENT_ID)
        val credentials = service.signInWithGoogle(idToken)
        // Reached only when both the token fetch and the exchange succeed.
        session.signIn(credentials)
    } catch (error: AuthError) {
        errorMessage.value = error.userFacingMessage
        if (error is AuthError.NoGoogleAccount) {
            showAddGoogleAccount.value = true
        }
        // Only report true unknowns; known Credential Manager outcomes are not reported.
        if (error is AuthError.Unknown) {
            reportError(error.cause ?: error, mapOf("flow" to "google-sign-in"))
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        // Catch-all: surface anything that slipped through the AuthError
        // translation.
        errorMessage.value = "Unexpected error: ${throwable.message ?: throwable::class.java.simpleName}"
        reportError(throwable, mapOf("flow" to "google-sign-in"))
    } finally {
        // Cleared on every path, including failures, so submitting can be retried.
        isSubmitting.value = false
    }
}

/**
 * Emits the current animator duration scale each time the settings observer
 * signals a change. The observer is registered while the flow is collected.
 */
private fun android.content.Context.snapshotFlowAnimatorDurationScale(): Flow<Float> {
    val resolver = contentResolver
    val uri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE)
    // Conflated, so a burst of setting changes collapses into one pending signal; trySend never
    // blocks the observer callback.
    val registrationNotifier = Channel<Unit>(Channel.CONFLATED)
    val observer = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            registrationNotifier.trySend(Unit)
        }
    }
    return flow {
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Nothing is emitted until the first change notification; no value is read when
            // collection starts.
            for (change in registrationNotifier) {
                // Re-read on each signal; 1f is used when the setting is absent.
                val scale = Settings.Global.getFloat(
                    contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1f,
                )
                emit(scale)
            }
        } finally {
            // Also runs on cancellation, so the observer is dropped when collection stops.
            resolver.unregisterContentObserver(observer)
        }
    }
}

/**
 * Replaces the venue of the cached record [id] under the store lock and
 * persists the store; throws [AcceptedTaskStoreError.NotFound] when no such
 * record exists.
 */
private suspend fun FileAcceptedTaskStore.updateRecordStatus(id: String, venueId: String?) =
    mutex.withLock {
        // Throwing here exits withLock, releasing the mutex with nothing written.
        val current = cached[id] ?: throw AcceptedTaskStoreError.NotFound
        cached[id] = current.copy(venueId = venueId)
        writeAll()
    }
