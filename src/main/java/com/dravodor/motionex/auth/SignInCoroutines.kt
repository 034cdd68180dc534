/*
 * Runs email and Google sign-in against PersonaAuthService, hands the resulting credentials to
 * AppSession, and reports failures by writing to Compose state that the caller owns. The
 * animation-scale helper emits the global animator duration scale each time a Unit arrives on a
 * channel, while its content observer is registered. ChangeCountersFlow turns a lambda that reads
 * snapshot state into a Flow: it records which state objects the lambda read, listens for applied
 * snapshot changes, and re-runs the lambda only when one of those objects changed.
 */
package com.dravodor.motionex.auth

import ai.videobank.app.R
import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import com.dravodor.motionex.appcore.reportError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only the email is trimmed; the password is sent exactly as typed.
 */
private suspend fun signInWithEmail(
    service: PersonaAuthService,
    session: AppSession,
    context: Context,
    email: MutableState<String>,
    password: MutableState<String>,
    errorMessage: MutableState<String?>,
    isSubmitting: MutableState<Boolean>,
) {
    try {
        val credentials = service.signIn(
            username = email.value.trim(),
            password = password.value,
        )
        session.signIn(credentials)
    } catch (exception: AuthError) {
        errorMessage.value = exception.userFacingMessage(context)
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        errorMessage.value = context.getString(
            R.string.auth_error_unexpected_detail,
            throwable.message ?: throwable::class.java.simpleName,
        )
    } finally {
        // The flag is cleared on every exit path, so the form is re-enabled after both success and
        // failure.
        isSubmitting.value = false
    }
}

private suspend fun signInWithGoogle(
    credentialManager: CredentialManagerGoogleClient,
    context: Context,
    service: PersonaAuthService,
    session: AppSession,
    errorMessage: MutableState<String?>,
    sawNoCredentials: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>,
) {
    try {
        val idToken = credentialManager.fetchIdToken(
            context = context,
            serverClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com",
        )
        val credentials = service.signInWithGoogle(idToken)
        session.signIn(credentials)
    } catch (exception: AuthError) {
        errorMessage.value = exception.userFacingMessage(context)
        // This case also sets sawNoCredentials, so callers can tell it apart from other auth
        // errors.
        if (exception is AuthError.NoGoogleAccount) {
            sawNoCredentials.value = true
        }
        // Among auth errors, only Unknown is reported, using its cause when one is present.
        if (exception is AuthError.Unknown) {
            reportError(exception.cause ?: exception, mapOf("flow" to "google-sign-in"))
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        errorMessage.value = context.getString(
            R.string.auth_error_unexpected_detail,
            throwable.message ?: throwable::class.java.simpleName,
        )
        reportError(throwable, mapOf("flow" to "google-sign-in"))
    } finally {
        isSubmitting.value = false
    }
}

// Emits the current animator duration scale each time the observer signals a settings change.
private suspend fun FlowCollector<Float>.emitAnimationScale(
    resolver: ContentResolver,
    animationScaleUri: Uri,
    contentObserver: ContentObserver,
    changes: Channel<Unit>,
    context: Context,
) {
    // The observer is registered before the loop and unregistered in finally, so it stays
    // registered only while this collection runs, including when the collector is cancelled.
    resolver.registerContentObserver(animationScaleUri, false, contentObserver)
    try {
        // Nothing is emitted until the first signal arrives, and emission stops when the channel
        // is closed.
        for (signal in changes) {
            val scale = Settings.Global.getFloat(
                context.contentResolver,
                "animator_duration_scale",
                1f,
            )
            emit(scale)
        }
    } finally {
        resolver.unregisterContentObserver(contentObserver)
    }
}

internal class ChangeCountersFlow<T>(
    private val content: () -> T,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val changed = MutableScatterSet<Any>()
        // The channel is unbounded, so trySend from the apply observer never drops a batch.
        val snapshots = Channel<Set<Any>>(Channel.UNLIMITED)

        val observer = Snapshot.registerApplyObserver { snapshotChanges, _ ->
            snapshots.trySend(snapshotChanges)
        }

        try {
            var previousValue = observeChanges(changed, content)
            // The first value is always emitted, even before any change.
            collector.emit(previousValue)

            while (true) {
                // Drain every pending batch of applied changes before re-reading the content.
                var applied: Set<Any>? = snapshots.receive()
                var found = false
                while (applied != null) {
                    // Once any batch touches a recorded object, found stays true for the rest of
                    // the drain.
                    found = found || applied.any { it in changed }
                    applied = snapshots.tryReceive().getOrNull()
                }
                if (found) {
                    // Clearing before re-running means the set holds only the reads from the
                    // latest run, so state the lambda no longer reads stops causing re-runs.
                    changed.clear()
                    val value = observeChanges(changed, content)
                    // Equal results are not emitted again, so a change that leaves the value the
                    // same produces no emission.
                    if (value != previousValue) {
                        previousValue = value
                        collector.emit(value)
                    }
                }
            }
        } finally {
            observer.dispose()
        }
    }

    // Runs content in a nested snapshot, recording every state object it reads.
    private inline fun observeChanges(
        changed: MutableScatterSet<Any>,
        crossinline content: () -> T,
    ): T {
        // The read observer adds every state object read inside the snapshot to changed.
        val snapshot = Snapshot.takeSnapshot { changed.add(it) }
        try {
            return snapshot.enter { content() }
        } finally {
            snapshot.dispose()
        }
    }
}

/**
 * The suspend block the email sign-in button launches: [input] holds the e-mail and [result] the
 * password; [message] and [loading] report back to the screen.
 */
@Suppress("UNCHECKED_CAST")
internal fun SignInScreenKtSignInCoroutine(
    service: PersonaAuthService,
    session: AppSession,
    context: Context,
    input: MutableState<*>,
    result: MutableState<*>,
    message: MutableState<Any?>,
    loading: MutableState<Boolean>,
    completion: Any?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    signInWithEmail(service, session, context, input as MutableState<String>, result as MutableState<String>,
        message as MutableState<String?>, loading)
}

/** Google sign-in as the screen's Google button runs it. */
@Suppress("UNCHECKED_CAST")
internal suspend fun signInScreenSignIn(
    client: CredentialManagerGoogleClient,
    context: Context,
    service: PersonaAuthService,
    session: AppSession,
    error: MutableState<Any?>,
    noAccount: MutableState<Boolean>,
    busy: MutableState<Boolean>,
) = signInWithGoogle(client, context, service, session, error as MutableState<String?>, noAccount, busy)
