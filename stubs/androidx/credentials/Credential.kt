// Stand-in for Credential Manager's Credential and CustomCredential (androidx.credentials): a typed bundle.
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)
