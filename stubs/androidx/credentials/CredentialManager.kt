// Stand-in for Credential Manager (androidx.credentials.CredentialManager): answers a Google ID
// request with an ID token for the first Google account on the device (AccountManager type
// "com.google"); with no such account it throws NoCredentialException, as the real one does.
package androidx.credentials

import android.accounts.AccountManager
import android.content.Context
import android.util.Base64
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject

class CredentialManager private constructor(private val context: Context) {
    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = CredentialManager(context.applicationContext ?: context)
    }

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
            ?: throw GetCredentialProviderConfigurationException("no provider for the requested credential types")
        val account = AccountManager.get(this.context).getAccountsByType("com.google").firstOrNull()
            ?: throw NoCredentialException("No credentials available")
        return GetCredentialResponse(GoogleIdTokenCredential(account.name, idToken(account.name, option)))
    }

    /** An unsigned JWT-shaped Google ID token: header.payload.signature, base64url. */
    private fun idToken(email: String, option: GetGoogleIdOption): String {
        val now = System.currentTimeMillis() / 1000
        val header = JSONObject().put("alg", "none").put("typ", "JWT")
        val payload = JSONObject()
            .put("iss", "https://accounts.google.com")
            .put("aud", option.serverClientId)
            .put("sub", email.lowercase().hashCode().toUInt().toString())
            .put("email", email)
            .put("email_verified", true)
            .put("iat", now)
            .put("exp", now + 3600)
        option.nonce?.let { payload.put("nonce", it) }
        fun enc(json: JSONObject) =
            Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return enc(header) + "." + enc(payload) + ".stand-in"
    }
}
