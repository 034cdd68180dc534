/*
 * Calls the mobile authentication endpoints over HTTP and turns their answers into session
 * credentials or typed auth errors. Each public operation builds a request object and hands it,
 * with its serializers, to post. post encodes the JSON, runs the blocking OkHttp call on the IO
 * dispatcher, and either decodes the success body or throws the error that parseError derives from
 * the error body. Token responses then go through toCredentials, which reads the subject from the
 * id token and stamps an absolute expiry. Network failures are reported to the injected reporter
 * before being rethrown as auth errors.
 */
package com.dravodor.motionex.auth

import com.dravodor.motionex.api.motionExJson
import java.io.IOException
import java.net.SocketTimeoutException
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString.Companion.decodeBase64

/**
 * Wire-level client for the mobile auth endpoints. One method per endpoint; every call
 * goes through [post], which serialises the request, dispatches it on the IO dispatcher
 * and turns error responses into a typed [AuthError].
 */
class PersonaAuthService(
    @JvmField internal val http: OkHttpClient,
    @JvmField internal val networkFailureReporter: NetworkFailureReporter,
) {

    /**
     * The credentials come from toCredentials, so their username is the id token subject when one
     * decodes, not necessarily the username passed in here.
     */
    suspend fun signIn(username: String, password: String): SessionCredentials {
        val response = post(
            path = "api/v1/mobile/auth/login",
            body = LoginRequest(email = username, password = password),
            requestSerializer = LoginRequest.serializer(),
            responseSerializer = TokenResponse.serializer(),
            tag = "login",
        )
        return toCredentials(response)
    }

    /**
     * The returned credentials carry whatever refresh token the response holds, which is null when
     * the response omits one.
     */
    suspend fun refresh(refreshToken: String): SessionCredentials {
        val response = post(
            path = "api/v1/mobile/auth/refresh",
            body = RefreshRequest(refreshToken = refreshToken),
            requestSerializer = RefreshRequest.serializer(),
            responseSerializer = TokenResponse.serializer(),
            tag = "refresh",
        )
        return toCredentials(response)
    }

    /**
     * Register a new account. Tokens are **not** issued here — the account must be
     * verified before it can authenticate. A blank [name] is sent as absent.
     */
    suspend fun register(email: String, password: String, name: String?): RegisterOutcome {
        val response = post(
            path = "api/v1/mobile/auth/register",
            body = RegisterRequest(
                email = email,
                password = password,
                username = name?.takeIf { it.isNotBlank() },
            ),
            requestSerializer = RegisterRequest.serializer(),
            responseSerializer = RegisterResponse.serializer(),
            tag = "register",
        )
        // Only the user id from the response is kept; no credentials are built.
        return RegisterOutcome.VerificationRequired(userId = response.userId)
    }

    /**
     * Federated sign-in: exchange a Google ID token for session credentials.
     *
     * @throws [AuthError.OAuthSignInFailed] when the server rejects the token as invalid
     *   credentials or answers with a server error.
     */
    suspend fun signInWithGoogle(idToken: String): SessionCredentials =
        try {
            toCredentials(
                post(
                    path = "api/v1/mobile/auth/google",
                    body = GoogleIdTokenRequest(idToken = idToken),
                    requestSerializer = GoogleIdTokenRequest.serializer(),
                    responseSerializer = TokenResponse.serializer(),
                    tag = "google",
                )
            )
        } catch (error: AuthError.InvalidCredentials) {
            // A rejected token becomes a fixed INVALID_GRANT failure; Network, Timeout and other
            // auth errors are not caught here and propagate unchanged.
            throw AuthError.OAuthSignInFailed(
                "INVALID_GRANT",
                AuthOAuthProvider.Google,
            )
        } catch (error: AuthError.Server) {
            // Server errors keep their code and message but are rethrown as the OAuth failure
            // type.
            throw AuthError.OAuthSignInFailed(error.code, AuthOAuthProvider.Google, error)
        }

    /**
     * Shared transport. Posts [body] as JSON to [path] below the base URL, dispatches the
     * request on the IO dispatcher and deserialises the body. Error responses are mapped
     * through [parseError]; network and timeout failures report through
     * [networkFailureReporter] and surface as [AuthError.Network], or as [AuthError.Unknown] for
     * a timeout.
     */
    suspend fun <Body, Response> post(
        path: String,
        body: Body,
        requestSerializer: KSerializer<Body>,
        responseSerializer: KSerializer<Response>,
        tag: String,
    ): Response {
        val payload = motionExJson.encodeToString(requestSerializer, body)
        // A trailing slash is appended only when it is missing, and trimStart below drops leading
        // slashes from path, so 'api/x' and '/api/x' both join with exactly one slash.
        val baseUrl = System.getProperty("motionex.apiBaseUrl", "https://api.service.example").let { if (it.endsWith("/")) it else "$it/" }
        val request = Request.Builder()
            .url((baseUrl + path.trimStart('/')).toHttpUrl())
            .post(payload.toRequestBody(JSON_MEDIA))
            .build()
        return withContext(Dispatchers.IO) {
            // SocketTimeoutException is a subclass of IOException, so its catch must come first,
            // or every timeout would surface as Network.
            val response = try {
                http.newCall(request).execute()
            } catch (failure: SocketTimeoutException) {
                networkFailureReporter.report(method = request.method, path = request.url.encodedPath, throwable = failure)
                throw AuthError.Unknown(failure)
            } catch (failure: IOException) {
                networkFailureReporter.report(method = request.method, path = request.url.encodedPath, throwable = failure)
                throw AuthError.Network(failure.message ?: "network failed", cause = failure)
            }
            // use closes the response on every path, including when decoding or parseError throws.
            response.use {
                if (it.code in 200..299) {
                    // A 2xx reply with no body cannot be decoded and is treated as a server error
                    // with code EMPTY_BODY.
                    val raw = it.body?.string()
                        ?: throw AuthError.Server("EMPTY_BODY", "success response carried no body")
                    motionExJson.decodeFromString(responseSerializer, raw)
                } else {
                    // Any status outside 200..299 is handed with its raw body, possibly null, to
                    // parseError, and the returned error is thrown.
                    throw parseError(it.code, it.body?.string())
                }
            }
        }
    }

    /**
     * Maps an error response body to an [AuthError]. Understands both a nested
     * `{"error": {"code", "message"}}` envelope and the flat `error` / `error_description`
     * pair; anything else becomes [AuthError.Unexpected].
     */
    fun parseError(code: Int, bodyString: String?): AuthError {
        // Null, empty or whitespace bodies, and bodies that are not a JSON object, keep the status
        // code and raw text in Unexpected.
        if (bodyString.isNullOrBlank()) {
            return AuthError.Unexpected(code)
        }
        val parsed = runCatching { Json.parseToJsonElement(bodyString).jsonObject }.getOrNull()
            ?: return AuthError.Unexpected(code)

        val nested = parsed["error"] as? JsonObject
        if (nested != null) {
            val nestedCode = nested["code"]?.jsonPrimitive?.contentOrNull
            val nestedMessage = nested["message"]?.jsonPrimitive?.contentOrNull
            // The nested form is used only when both code and message are present.
            if (nestedCode != null && nestedMessage != null) {
                return mapAuthError(nestedCode, nestedMessage)
            }
        }

        val error = if (nested != null) null else parsed["error"]?.jsonPrimitive?.contentOrNull
        val description = parsed["error_description"]?.jsonPrimitive?.contentOrNull
        // Example: a body with 'error' set to 'invalid_grant' and 'error_description' set to
        // 'expired' goes through mapAuthError. A body with only 'error' set to 'bad gateway'
        // becomes Server with code PROXY_ERROR. A body with neither field becomes Unexpected.
        return when {
            error != null && description != null -> mapAuthError(error, description)
            error != null -> AuthError.Server("PROXY_ERROR", error)
            else -> AuthError.Unexpected(code)
        }
    }

    /**
     * Translate the wire-format [TokenResponse] into a local [SessionCredentials]. Pulls
     * the `sub` claim off the id_token payload; when there is none, falls back to the part
     * of the refresh token before the first `:`, and finally to `"self"`.
     */
    fun toCredentials(response: TokenResponse): SessionCredentials {
        // The id token is split on dots and only the second segment, the payload, is decoded;
        // fewer than two segments means no subject.
        val subject = response.idToken?.takeIf { it.isNotBlank() }?.let { idToken ->
            val parts = idToken.split('.')
            if (parts.size < 2) {
                null
            } else {
                // Converts base64url to standard base64 and restores padding. Example: a
                // 10-character payload gives 10 % 4 = 2, so pad is 2 and '==' is added; a
                // 12-character payload gives pad 4, outside 1..3, so nothing is added.
                val paddedPayload = parts[1]
                    .replace('-', '+')
                    .replace('_', '/')
                    .let { base64 ->
                        val pad = (4 - base64.length % 4)
                        if (pad in 1..3) base64 + "=".repeat(pad) else base64
                    }
                // decodeBase64 returns null for input it cannot decode. A payload that is not a
                // JSON object, or that lacks a primitive sub, also yields null, so the fallback
                // below is used.
                val payload = paddedPayload.decodeBase64()?.utf8()
                payload
                    ?.let { json -> runCatching { Json.parseToJsonElement(json).jsonObject }.getOrNull() }
                    ?.get("sub")?.jsonPrimitive?.contentOrNull
            }
        }
        // Example: refresh token 'u42:abc' gives 'u42'. A token 'abc' with no colon, or ':abc',
        // gives an empty prefix, so the username becomes 'self'.
        val fallbackUsername = response.refreshToken
            ?.takeIf { it.isNotBlank() }
            ?.substringBefore(':', missingDelimiterValue = "")
            ?.takeIf { it.isNotEmpty() }
            ?: "self"
        // expiresIn counts seconds from now: 3600 gives the current epoch milliseconds plus
        // 3,600,000, and a null expiresIn leaves the expiry null.
        return SessionCredentials(
            userId = subject ?: fallbackUsername,
            accessToken = response.accessToken,
            refreshToken = response.refreshToken,
            expiresAtEpochMillis = response.expiresIn?.let { Instant.now().plusSeconds(it.toLong()).toEpochMilli() },
        )
    }

    companion object {
        /**
         * Content type shared by every request body built in post.
         */
        @JvmField val JSON_MEDIA = "application/json".toMediaType()
    }
}
