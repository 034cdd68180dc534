/*
 * Sends typed endpoints over OkHttp on the IO dispatcher and adds a bearer token from the token
 * store when the endpoint requires auth. On a 401 the first response is closed and the refresh
 * token is exchanged through the auth service. The new bundle is saved and the request is sent
 * once more, with no further refresh. Responses become the endpoint's type or an Api,
 * InvalidResponse or Decoding error, and IO failures become Network errors.
 */
package com.dravodor.motionex.api

import com.dravodor.motionex.auth.AuthError
import com.dravodor.motionex.auth.DataStoreTokenStore
import com.dravodor.motionex.auth.PersonaAuthService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.HttpUrl.Companion.toHttpUrl

class LiveApiClient(
    private val http: OkHttpClient,
    private val tokenStore: DataStoreTokenStore,
    private val authService: PersonaAuthService,
) {

    suspend fun <T> send(endpoint: Endpoint<T>): T = withContext(Dispatchers.IO) {
        executeOnce(endpoint, allowRefresh = true)
    }

    private suspend fun <T> executeOnce(endpoint: Endpoint<T>, allowRefresh: Boolean): T {
        // With no stored bundle the token is null, so no Authorization header is sent.
        val accessToken = if (endpoint.requiresAuth) tokenStore.load()?.accessToken else null
        val response = perform(endpoint, accessToken)
        response.use {
            // Only the first attempt may refresh; refreshAndRetry calls perform directly, so a
            // second 401 is interpreted as an error and each send refreshes at most once.
            if (it.code == 401 && allowRefresh) {
                it.close()
                return refreshAndRetry(endpoint)
            }
            return interpret(endpoint, it)
        }
    }

    private fun perform(endpoint: Endpoint<*>, accessToken: String?): Response {
        // Trailing slashes are trimmed from the base, which a system property can override, before
        // endpoint.path is appended.
        val base = System.getProperty("motionex.apiBaseUrl", "https://api.service.example").trimEnd('/') + endpoint.path
        val httpUrl = base.toHttpUrl()
        val urlBuilder = httpUrl.newBuilder()
        for ((name, value) in endpoint.query) {
            urlBuilder.addQueryParameter(name, value)
        }
        val bodyJson = endpoint.body?.toRequestBody(JSON_MEDIA)
        val request = Request.Builder()
            .url(urlBuilder.build())
            .apply {
                when (endpoint.method) {
                    HttpMethod.GET -> get()
                    HttpMethod.POST -> post(bodyJson ?: EMPTY_BODY)
                    HttpMethod.PATCH -> patch(bodyJson ?: EMPTY_BODY)
                    // A DELETE without a body gets an empty body with no media type.
                    HttpMethod.DELETE -> delete(bodyJson ?: ByteArray(0).toRequestBody())
                }
                if (accessToken != null) header("Authorization", "Bearer $accessToken")
                header("Accept", "application/json")
            }
            .build()
        try {
            return http.newCall(request).execute()
        } catch (e: IOException) {
            // Only IOException is mapped; a missing message falls back to a fixed text.
            throw TransportError.Network(e.message ?: "network failed")
        }
    }

    private suspend fun <T> refreshAndRetry(endpoint: Endpoint<T>): T {
        val refreshToken = tokenStore.load()?.refreshToken
        // A missing refresh token clears the stored tokens, since they can no longer be renewed.
        if (refreshToken == null) {
            tokenStore.clear()
            throw AuthError.InvalidCredentials()
        }
        val bundle = try {
            authService.refresh(refreshToken)
        } catch (e: AuthError) {
            tokenStore.clear()
            throw AuthError.InvalidCredentials()
        }
        // Saved before the retry so later sends load the new access token.
        tokenStore.save(bundle)
        val retry = perform(endpoint, bundle.accessToken)
        return retry.use { interpret(endpoint, it) }
    }

    private fun <T> interpret(endpoint: Endpoint<T>, response: Response): T {
        val raw = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            // An unparsable or empty error body falls through to InvalidResponse with the status
            // code and raw text, or null text when empty.
            val apiError = if (raw.isNotEmpty()) {
                try {
                    motionExJson.decodeFromString<ApiError>(raw)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
            if (apiError != null) throw TransportError.Api(apiError)
            throw TransportError.InvalidResponse(response.code, raw.ifEmpty { null })
        }
        if (raw.isEmpty()) {
            // An empty body is only valid for endpoints whose Response
            // serializer maps to EmptyResponse.
            if (endpoint.deserializer.descriptor.serialName != EmptyResponse.serializer().descriptor.serialName) {
                throw TransportError.Decoding()
            }
            return EmptyResponse as T
        }
        return motionExJson.decodeFromString(endpoint.deserializer, raw)
    }

    companion object {
        private val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()
        /**
         * OkHttp requires a body for POST and PATCH, so this empty JSON body fills in when the
         * endpoint has none.
         */
        private val EMPTY_BODY = ByteArray(0).toRequestBody(JSON_MEDIA)
    }
}
