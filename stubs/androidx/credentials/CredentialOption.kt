// Stand-in for Credential Manager's CredentialOption (androidx.credentials): one kind of credential a request accepts.
package androidx.credentials

import android.os.Bundle

abstract class CredentialOption(val type: String, val requestData: Bundle)
