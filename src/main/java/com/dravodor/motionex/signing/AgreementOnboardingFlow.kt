package com.dravodor.motionex.signing

import android.content.Context
import com.dravodor.motionex.appcore.ErrorReporting
import java.time.Instant
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exposes the onboarding state as a read-only step flow built from the private mutable one.
 */
class AgreementOnboardingFlow(
    val context: Context,
    internal val api: UserApi,
) : ViewModel() {

    /**
     * Submitting keeps the document so it stays available while the request runs.
     */
    sealed class Step {
        data object Loading : Step()
        data class Ready(val document: AgreementDocument) : Step()
        data class Submitting(val document: AgreementDocument) : Step()
        data class Done(val user: MeUser) : Step()
        data class Failed(val message: String) : Step()
    }

    internal val _step = MutableStateFlow<Step>(Step.Loading)
    val step: StateFlow<Step> = _step.asStateFlow()

    /** Document kept after loading so agreeing can submit it. */
    var cachedDocument: AgreementDocument? = null

    fun load() {
        viewModelScope.launch {
            // Reset first so a retry from Failed shows Loading again.
            _step.value = Step.Loading
            try {
                // Asset reading and hashing run off the main thread.
                val doc = withContext(Dispatchers.IO) { loadDocument() }
                // Cached before Ready is published, so agree() has a document once Ready is seen.
                cachedDocument = doc
                _step.value = Step.Ready(doc)
            } catch (e: Exception) {
                // An exception without a message gives Failed an empty string.
                _step.value = Step.Failed(e.message.orEmpty())
            }
        }
    }
    /** Signs [document]: Submitting, then Done with the server's user, or Failed. */
    suspend fun submit(document: AgreementDocument) {
        _step.value = Step.Submitting(document)
        // The request carries the agreement version, the document's SHA-256 and the current time
        // as an ISO-8601 UTC string from Instant.toString.
        val request = SignAgreementRequest("v1", document.sha256, Instant.now().toString())
        ErrorReporting.reporter.breadcrumb("agreement", "submit", mapOf("version" to "v1"))
        runCatching {
            val user = api.signAgreement(request)
            ErrorReporting.reporter.breadcrumb("agreement", "accepted", mapOf("version" to "v1"))
            _step.value = Step.Done(user)
        }.onFailure { t ->
            ErrorReporting.reporter.report(t, mapOf("stage" to "agreement.submit", "version" to "v1"), null)
            _step.value = Step.Failed(t.message ?: t.javaClass.simpleName)
        }
    }
}
