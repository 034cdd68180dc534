/*
 * Implements the wallet tax-form API over HTTP: each public call serializes its request with
 * ApiJson, sends it through sendRequest, and decodes the response text into the matching type.
 * sendRequest runs the httpClient.execute call on Dispatchers.IO and passes the stored config and
 * accountId with every request. Bodies, when present, are tagged with the UTF-8 JSON media type
 * held in the companion. Only getCurrentTaxForm turns an error status into a value, mapping 404 to
 * null.
 */
package unnamed

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TaxFormClient(
    private val accountId: String,
    private val httpClient: HttpClient,
    private val config: ApiConfig,
) : TaxFormApi {

    override suspend fun createTaxFormIntent(credentials: Credentials): IntentResponse {
        val body = ApiJson.json.encodeToString(
            IntentRequest.serializer(),
            IntentRequest(credentials.name)
        )
        val raw = sendRequest("POST", "/v1/wallet/tax-form-intents", body)
        return ApiJson.json.decodeFromString(IntentResponse.serializer(), raw)
    }

    override suspend fun getWithholdingStatus(): WithholdingStatusResponse {
        val raw = sendRequest("GET", "/v1/wallet/withholding-status", null)
        return ApiJson.json.decodeFromString(WithholdingStatusResponse.serializer(), raw)
    }

    /**
     * Returns the current submission, or null when the server answers 404.
     */
    override suspend fun getCurrentTaxForm(): Submission? {
        return try {
            val raw = sendRequest("GET", "/v1/wallet/tax-forms/current", null)
            ApiJson.json.decodeFromString(Submission.serializer(), raw)
        } catch (e: HttpStatusException) {
            if (e.code == 404) null else throw e
        }
    }

    override suspend fun submitTaxForm(request: W8BenSubmissionRequest): Submission {
        val body = ApiJson.json.encodeToString(W8BenSubmissionRequest.serializer(), request)
        val raw = sendRequest("POST", "/v1/wallet/tax-forms", body)
        return ApiJson.json.decodeFromString(Submission.serializer(), raw)
    }

    override suspend fun invalidateTaxForm(formId: String, reason: String): Submission {
        val body = ApiJson.json.encodeToString(
            InvalidateRequest.serializer(),
            InvalidateRequest(reason)
        )
        // The form id is URL-encoded so a slash in it cannot add a path segment, e.g. "a/b"
        // becomes "a%2Fb".
        val raw = sendRequest(
            "POST",
            "/v1/wallet/tax-forms/${URLEncoder.encode(formId, "UTF-8")}/invalidate",
            body,
        )
        return ApiJson.json.decodeFromString(Submission.serializer(), raw)
    }

    suspend fun sendRequest(
        method: String,
        path: String,
        body: String?,
    ): String = withContext(Dispatchers.IO) {
        // A null body stays null, so GET requests carry no request body; other bodies get the JSON
        // media type.
        httpClient.execute(config, accountId, method, path, body?.toRequestBody(JSON_MEDIA_TYPE))
    }

    companion object {
        val JSON_MEDIA_TYPE =
            "application/json; charset=utf-8".toMediaType()
    }
}
