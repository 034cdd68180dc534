// Stand-in for Credential Manager's GetCredentialRequest (androidx.credentials).
package androidx.credentials

class GetCredentialRequest(val credentialOptions: List<CredentialOption>)
