/*
 * Obtains a Google ID token string from the credential client for a given server client id. Play
 * services availability is checked first, then the id is validated and wrapped in a one-option
 * CredentialRequest whose getCredential call runs inside ParallelRunner.run. Every failure of that
 * call becomes an app-level exception. A successful response is accepted only when it carries a
 * Google ID token credential, which GoogleIdTokenParser turns into the token.
 */
package unnamed

import android.content.Context
import java.util.ArrayList

class CredentialTokenFetcher {
    suspend fun fetchGoogleIdToken(context: Context, serverClientId: String): String? {
        val statusCode = GoogleApi.instance.isAvailable(context, GmsVersion.MINIMUM)
        // Any status other than 0 is logged with its numeric value and ends the call with
        // AuthException before the client id is looked at.
        if (statusCode != 0) {
            Logger.log("auth", "google sign-in skipped: gms unavailable", mapOf(
                "gmsStatus" to statusCode.toString()
            ))
            throw AuthException
        }
        // An empty id is reported through ErrorHelper.illegalArgument; if that call returns, null
        // is returned and no request is made.
        if (serverClientId.isEmpty()) {
            ErrorHelper.illegalArgument(EMPTY_CLIENT_ID_MESSAGE)
            return null
        }
        val idOption = GoogleIdOption(serverClientId)
        val optionList = mutableListOf<GoogleIdOption>()
        optionList.add(idOption)
        val request = CredentialRequest(optionList.toList())
        val credentialClient = CredentialClient(16)
        // Catch clauses match in order, so the specific credential exceptions must stay above
        // CredentialManagerException and the Throwable catch-all.
        val response = try {
            val result = ParallelRunner.run(
                RunnerCallback(3), RunnerCallback(4), RunnerCallback(5)
            ) { credentialClient.getCredential(context, request) } as CredentialResponse
            result
        } catch (exception: CallTimeoutException) {
            Logger.log("auth", "google sign-in timed out", mapOf(
                "timeoutMs" to "30000"
            ))
            throw AuthException
        } catch (exception: CredentialCancelledException) {
            throw SignInCancelledException
        } catch (exception: NoCredentialAvailableException) {
            throw NoAccountException
        } catch (exception: CredentialUnavailableException) {
            throw AuthException
        } catch (exception: CredentialManagerException) {
            throw UnexpectedErrorException(IllegalStateException(
                "Credential Manager error (${exception.type}): " +
                    "${exception.errorMessage ?: exception.javaClass.simpleName}",
                exception
            ))
        } catch (exception: Throwable) {
            throw UnexpectedErrorException(exception)
        }
        val credential = response.credential
        if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            return try {
                val parsed = GoogleIdTokenParser.parse(credential.data)
                parsed.idToken
            } catch (exception: IdTokenParsingException) {
                throw UnexpectedErrorException(exception)
            }
        } else {
            val message = "Unexpected credential type: ${credential.type}"
            throw UnexpectedErrorException(IllegalStateException(message))
        }
    }

    companion object {
        private const val EMPTY_CLIENT_ID_MESSAGE = "serverClientId should not be empty"
    }
}
