/*
 * Gets a Google ID token string for a server client id through Credential Manager, after first
 * checking that Google Play Services is usable on the device. The request asks only for a Google
 * ID option, and the call to getCredential is limited to a fixed timeout. Each failure is turned
 * into an AuthError. Some failure paths also leave a breadcrumb with ErrorReporting. Coroutine
 * cancellation is passed through unchanged. A returned credential is checked for its type, then
 * parsed into a GoogleIdTokenCredential to read its token.
 */
package com.dravodor.motionex.auth

import android.content.Context

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException

import com.dravodor.motionex.appcore.ErrorReporting
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * The timeout is 30 seconds and covers only the getCredential call, not the Play Services check.
 */
private const val CREDENTIAL_MANAGER_TIMEOUT_MS = 30_000L

/// Google ID token client built only on Credential Manager.
///
/// Failures are thrown as [AuthError]:
/// * On cancel, [AuthError.Cancelled].
/// * On no-Google-account, [AuthError.NoGoogleAccount].
/// * On no Play Services, no usable credential provider or a timeout,
///   [AuthError.NoCredentialProvider].
/// * On any other Credential Manager failure, [AuthError.Unknown] with the
///   underlying throwable.
class CredentialManagerGoogleClient() {
    suspend fun fetchIdToken(
        context: Context,
        serverClientId: String
    ): String {
        // Any status other than SUCCESS stops sign-in here, before a request is built.
        val googleApi = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        if (googleApi != ConnectionResult.SUCCESS) {
            ErrorReporting.reporter.breadcrumb(
                "auth",
                "google sign-in skipped: gms unavailable",
                mapOf("gmsStatus" to googleApi.toString())
            )
            throw AuthError.NoCredentialProvider()
        }

        // An empty id fails with IllegalArgumentException rather than an AuthError, and only after
        // the Play Services check has passed.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
        val googleIdOption = GetGoogleIdOption(serverClientId)
        val request = GetCredentialRequest(listOf(googleIdOption))
        val credentialManager = CredentialManager.create(context)
        val credentialResponse = try {
            withTimeout(CREDENTIAL_MANAGER_TIMEOUT_MS) {
                credentialManager.getCredential(context, request)
            }
        } catch (_: TimeoutCancellationException) {
            // A provider that never answers is treated like a missing provider.
            ErrorReporting.reporter.breadcrumb(
                "auth",
                "google sign-in timed out",
                mapOf("timeoutMs" to CREDENTIAL_MANAGER_TIMEOUT_MS.toString())
            )
            throw AuthError.NoCredentialProvider()
        } catch (e: GetCredentialCancellationException) {
            throw AuthError.Cancelled()
        } catch (e: NoCredentialException) {
            // A null errorMessage is logged as an empty string, so the map never holds null.
            ErrorReporting.reporter.breadcrumb(
                "auth",
                "google sign-in: no credential available",
                mapOf(
                    "type" to e.type,
                    "errorMessage" to (e.errorMessage?.toString() ?: "")
                )
            )
            throw AuthError.NoGoogleAccount()
        } catch (_: GetCredentialProviderConfigurationException) {
            // These specific subclasses must stay above the general GetCredentialException catch,
            // or they would all become AuthError.Unknown.
            throw AuthError.NoCredentialProvider()
        } catch (e: GetCredentialException) {
            // The type and message are kept in the wrapped exception, and the original is kept as
            // its cause.
            throw AuthError.Unknown(
                IllegalStateException(
                    "Credential Manager error (${e.type}): ${e.errorMessage ?: e.javaClass.simpleName}",
                    e
                )
            )
        } catch (e: CancellationException) {
            // TimeoutCancellationException is a CancellationException, so it is caught above; any
            // other cancellation is rethrown, so the caller's coroutine stops instead of seeing
            // AuthError.Unknown.
            throw e
        } catch (t: Throwable) {
            throw AuthError.Unknown(t)
        }

        val credential = credentialResponse.credential
        // Only a Google ID token credential can be parsed below, so any other credential type is
        // rejected first.
        if (credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            throw AuthError.Unknown(
                IllegalStateException("Unexpected credential type: ${credential.type}")
            )
        }

        return try {
            // A malformed credential bundle raises GoogleIdTokenParsingException, which is wrapped
            // as AuthError.Unknown.
            val googleIdTokenCredential = GoogleIdTokenCredential
                .createFrom(credential.data)
            googleIdTokenCredential.idToken
        } catch (e: GoogleIdTokenParsingException) {
            throw AuthError.Unknown(e)
        }
    }
}
