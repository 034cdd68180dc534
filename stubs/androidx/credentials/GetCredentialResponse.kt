// Stand-in for Credential Manager's GetCredentialResponse (androidx.credentials).
package androidx.credentials

class GetCredentialResponse(val credential: Credential)
