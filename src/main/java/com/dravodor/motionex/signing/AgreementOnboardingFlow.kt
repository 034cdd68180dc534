package com.dravodor.motionex.signing

import android.content.Context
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
    private val api: UserApi,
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

    private val _step = MutableStateFlow<Step>(Step.Loading)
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
}
