// Stand-in for Google ID's GoogleIdTokenCredential (com.google.android.libraries.identity.googleid):
// the account id and ID token, carried in the credential's bundle.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CustomCredential

/**
 * Has only id and token; the library's credential also has names, phone number and profile picture
 * URI.
 */
class GoogleIdTokenCredential(val id: String, val idToken: String) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle().apply {
        putString(BUNDLE_KEY_ID, id)
        putString(BUNDLE_KEY_ID_TOKEN, idToken)
    }) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
        private const val BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val id = data.getString(BUNDLE_KEY_ID)
            val token = data.getString(BUNDLE_KEY_ID_TOKEN)
            if (id == null || token == null) throw GoogleIdTokenParsingException(IllegalArgumentException("not a Google ID token credential"))
            return GoogleIdTokenCredential(id, token)
        }
    }
}
