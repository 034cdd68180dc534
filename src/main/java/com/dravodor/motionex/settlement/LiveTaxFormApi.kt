/*
 * Implements the tax-form client over HTTP. Each public method encodes its request with taxJson,
 * hands the method and path to sendRaw, and decodes the returned text into its model type. sendRaw
 * runs the blocking OkHttp call on the IO dispatcher and adds the Authorization header from
 * tokenProvider to every request. It also turns transport failures and non-2xx statuses into
 * TaxFormError variants.
 */
package com.dravodor.motionex.settlement

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Live HTTP [TaxFormApi] aimed at `GET /v1/wallet/tax-forms/current`,
 * `POST /v1/wallet/tax-forms`, `POST /v1/wallet/tax-forms/{id}/invalidate`,
 * `POST /v1/wallet/tax-form-intents`, and `GET /v1/wallet/withholding-status`.
 *
 * A 404 on `current` surfaces as `null` rather than an error.
 */
class LiveTaxFormApi(
    private val baseUrl: String,
    private val tokenProvider: TokenProvider,
    private val http: OkHttpClient,
) : TaxFormApi {

    /**
     * Returns the body text of a 2xx response, or "{}" when the body is absent. A POST with a null
     * body also sends "{}".
     */
    private suspend fun sendRaw(method: String, path: String, body: String?): String =
        withContext(Dispatchers.IO) {
            val builder =
                Request.Builder().url(baseUrl + path).header("Authorization", tokenProvider.header())
            // Only GET and POST are accepted; any other method fails with IllegalStateException
            // before a request is built.
            when (method) {
                "GET" -> builder.get()
                "POST" -> builder.post((body ?: "{}").toRequestBody(JSON_MEDIA))
                else -> error("unsupported HTTP method: $method")
            }
            // An IOException from execute becomes TaxFormError.Network, keeping its message or a
            // fixed fallback.
            val resp = try {
                http.newCall(builder.build()).execute()
            } catch (e: IOException) {
                throw TaxFormError.Network(e.message ?: "network error")
            }
            // use closes the response on every branch, including the ones that throw.
            resp.use {
                when (it.code) {
                    in 200..299 -> it.body?.string() ?: "{}"
                    // 401 and 403 map to Unauthorized without reading the body. Any other status,
                    // such as 404 or 500, carries its code and body in Unexpected.
                    401, 403 -> throw TaxFormError.Unauthorized
                    else -> throw TaxFormError.Unexpected(it.code, it.body?.string() ?: "")
                }
            }
        }

    override suspend fun currentTaxForm(): TaxForm? {
        val text = try {
            sendRaw("GET", "/v1/wallet/tax-forms/current", null)
        } catch (e: TaxFormError.Unexpected) {
            // Only an Unexpected with status 404 becomes null; Unauthorized, Network and other
            // statuses propagate.
            if (e.status == HttpURLConnection.HTTP_NOT_FOUND) return null else throw e
        }
        return taxJson.decodeFromString(TaxForm.serializer(), text)
    }

    override suspend fun submitIntent(status: DeclaredUsStatus): TaxFormIntent {
        // The declared status is sent as the enum constant's name.
        val body =
            taxJson.encodeToString(
                IntentRequest.serializer(),
                IntentRequest(declaredUsStatus = status.name),
            )
        val text = sendRaw("POST", "/v1/wallet/tax-form-intents", body)
        return taxJson.decodeFromString(TaxFormIntent.serializer(), text)
    }

    override suspend fun submit(request: W8BenSubmissionRequest): TaxForm {
        val body = taxJson.encodeToString(W8BenSubmissionRequest.serializer(), request)
        val text = sendRaw("POST", "/v1/wallet/tax-forms", body)
        return taxJson.decodeFromString(TaxForm.serializer(), text)
    }

    override suspend fun invalidate(formId: String, reason: String): TaxForm {
        val body = taxJson.encodeToString(InvalidateRequest.serializer(), InvalidateRequest(reason))
        // formId is form-encoded so it stays one path segment. For example, "a/b" becomes "a%2Fb"
        // and a space becomes "+".
        val path = "/v1/wallet/tax-forms/${URLEncoder.encode(formId, "UTF-8")}/invalidate"
        val text = sendRaw("POST", path, body)
        return taxJson.decodeFromString(TaxForm.serializer(), text)
    }

    override suspend fun withholdingStatus(): WithholdingStatus {
        val text = sendRaw("GET", "/v1/wallet/withholding-status", null)
        return taxJson.decodeFromString(WithholdingStatus.serializer(), text)
    }

    companion object {
        private val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()
    }
}
