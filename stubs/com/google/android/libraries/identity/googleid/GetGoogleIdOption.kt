// Stand-in for Google ID's GetGoogleIdOption (com.google.android.libraries.identity.googleid): asks for a Google ID token.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption

/**
 * The options are not put into the request bundle, and an empty serverClientId is not rejected,
 * unlike the library.
 */
class GetGoogleIdOption @JvmOverloads constructor(
    val serverClientId: String,
    val nonce: String? = null,
    val filterByAuthorizedAccounts: Boolean = false,
    val autoSelectEnabled: Boolean = false,
) : CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle()) {
    class Builder {
        private var serverClientId = ""
        private var nonce: String? = null
        private var filterByAuthorizedAccounts = true
        private var autoSelectEnabled = false

        fun setServerClientId(serverClientId: String) = apply { this.serverClientId = serverClientId }
        fun setNonce(nonce: String?) = apply { this.nonce = nonce }
        fun setFilterByAuthorizedAccounts(filter: Boolean) = apply { filterByAuthorizedAccounts = filter }
        fun setAutoSelectEnabled(enabled: Boolean) = apply { autoSelectEnabled = enabled }
        fun build() = GetGoogleIdOption(serverClientId, nonce, filterByAuthorizedAccounts, autoSelectEnabled)
    }
}
