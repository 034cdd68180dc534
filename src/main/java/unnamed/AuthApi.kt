/*
 * Sends the mobile auth calls as JSON POST requests and turns their replies into session tokens or
 * typed errors. Each public call builds a body, hands it with its serializers to postRequest,
 * casts the untyped result to the expected response type and, for sessions, passes it through
 * toSession. postRequest encodes the body, resolves the URL against a base read from a system
 * property and runs the call on the IO dispatcher through PostCoroutine. parseError maps an error
 * status and body to an AuthException.
 */
package unnamed

import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import unnamed.MediaType
import unnamed.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class AuthApi(
    val client: ApiConfig,
    val config: HttpClient,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun postRequest(
        path: String,
        body: Any?,
        requestSerializer: KSerializer<*>,
        responseSerializer: KSerializer<*>,
        operation: String
    ): Any? {
        // The serializer is cast to accept Any? so one untyped method can encode every request
        // body; callers must pass the serializer that matches body.
        val json: String = AppJson.json.encodeToString(requestSerializer as KSerializer<Any?>, body)
        var baseUrl = System.getProperty("motionex.apiBaseUrl", "https://api.backend.example")
        if (!baseUrl.endsWith("/")) {
            baseUrl = "$baseUrl/"
        }
        // The slash added to the base and the leading slashes trimmed from path leave exactly one
        // separator: base "h" with path "/a" becomes "h/a", and so does base "h/" with path "a".
        val url = baseUrl + path.trimStart('/')
        val request: Request = Request.Builder()
            .url(url.toHttpUrl())
            .method("POST", json.toRequestBody(jsonMediaType))
            .build()
        // The request, operation name and response serializer go to PostCoroutine on
        // Dispatchers.IO; its untyped result is what callers cast to their response type.
        return withContext(Dispatchers.IO, PostCoroutine(this, request, operation, responseSerializer, null))
    }

    suspend fun refresh(refreshToken: String): AuthToken {
        return toSession(postRequest("api/v1/mobile/auth/refresh", RefreshBody(refreshToken), RefreshBody.serializer(), SessionResponse.serializer(), "refresh") as SessionResponse)
    }

    suspend fun register(email: String, password: String, displayName: String?): RegisterResult {
        // Null, empty and whitespace-only display names are all sent as null, so "  " becomes null
        // while "x" is sent unchanged.
        val name = if (displayName != null) (if (displayName.isBlank()) null else displayName) else null
        val body = RegisterBody(email, password, name)
        val response = postRequest("api/v1/mobile/auth/register", body, RegisterBody.serializer(), RegisterResponse.serializer(), "register") as RegisterResponse
        return RegisterResult(response.id)
    }

    suspend fun login(email: String, password: String): AuthToken {
        return toSession(postRequest("api/v1/mobile/auth/login", LoginBody(email, password), LoginBody.serializer(), SessionResponse.serializer(), "login") as SessionResponse)
    }

    suspend fun loginWithGoogle(idToken: String): AuthToken {
        val response: SessionResponse
        try {
            response = postRequest("api/v1/mobile/auth/google", GoogleBody(idToken), GoogleBody.serializer(), SessionResponse.serializer(), "google") as SessionResponse
        } catch (e: AuthException) {
            // InvalidGrant is tested before AuthError, so it always gets the fixed INVALID_GRANT
            // code; other AuthException kinds are rethrown unchanged.
            if (e is InvalidGrant) {
                throw GoogleAuthException("INVALID_GRANT", "id_token verification failed")
            }
            if (e is AuthError) {
                throw GoogleAuthException(e.errorCode, e.errorMessage)
            }
            throw e
        }
        return toSession(response)
    }

    companion object {
        @JvmField
        val jsonMediaType: MediaType = "application/json".toMediaType()

        @JvmStatic
        fun parseError(status: Int, body: String?): AuthException {
            if (body != null && !body.isBlank()) {
                val root: JsonObject = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrNull()
                    ?: return HttpException(status, body)
                val error = root["error"]
                val nested: JsonObject? = if (error is JsonObject) error else null
                if (nested != null) {
                    val codeElement = nested["code"]
                    val nestedCode = if (codeElement != null) codeElement.jsonPrimitive.contentOrNull else null
                    val messageElement = nested["message"]
                    val nestedMessage = if (messageElement != null) messageElement.jsonPrimitive.contentOrNull else null
                    // A nested object missing either field falls through; its "error" is then not
                    // a primitive, so the top-level checks find no code.
                    if (nestedCode != null && nestedMessage != null) {
                        return ContextFactory.errorFor(nestedCode, nestedMessage)
                    }
                }
                val errorElement = root["error"]
                val errorCode = if (errorElement is JsonPrimitive) errorElement.contentOrNull else null
                val descriptionElement = root["error_description"]
                val description = if (descriptionElement != null) descriptionElement.jsonPrimitive.contentOrNull else null
                if (errorCode != null && description != null) {
                    return ContextFactory.errorFor(errorCode, description)
                }
                if (errorCode != null) {
                    return AuthError("PROXY_ERROR", errorCode)
                }
                return HttpException(status, body)
            }
            return HttpException(status, body)
        }

        @JvmStatic
        fun toSession(response: SessionResponse): AuthToken {
            val tenant: String? = response.tenant
            val userId: String? = response.userId
            val accessToken: String? = response.accessToken
            var normalizeTenants: String? = PathNormalizer.normalize(tenant)
            if (normalizeTenants == null) {
                normalizeTenants = Strings.normalizeTenant(response.realm)
                if (normalizeTenants == null) {
                    normalizeTenants = if (accessToken != null && accessToken.startsWith("mxc_")) Strings.normalizeTenant(accessToken.removePrefix("mxc_")) else null
                    if (normalizeTenants == null) {
                        var separator = 0
                        normalizeTenants = if (userId != null && !userId.isBlank() && userId.indexOf(':').also { separator = it } > 0) {
                            userId.substring(0, separator)
                        } else {
                            null
                        }
                        if (normalizeTenants == null) {
                            normalizeTenants = "self"
                        }
                    }
                }
            }
            val expiresIn: Int? = response.expiresIn
            // expiresIn counts seconds from now and becomes an absolute epoch-millisecond expiry:
            // 3600 gives the current time plus 3,600,000 ms. A missing value leaves the expiry
            // null.
            val expiryMs: Long? = if (expiresIn != null) Instant.now().plusSeconds(expiresIn.toLong()).toEpochMilli() else null
            return AuthToken(normalizeTenants, accessToken, userId, expiryMs)
        }
    }
}
