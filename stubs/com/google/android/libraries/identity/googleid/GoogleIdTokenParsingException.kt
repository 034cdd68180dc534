// Stand-in for Google ID's GoogleIdTokenParsingException (com.google.android.libraries.identity.googleid).
package com.google.android.libraries.identity.googleid

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
