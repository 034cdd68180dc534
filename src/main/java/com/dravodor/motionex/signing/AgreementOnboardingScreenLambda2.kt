package com.dravodor.motionex.signing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Submits the loaded agreement; does nothing until a document has been loaded. */
internal fun AgreementOnboardingFlow.agree() {
    // Captured before launching, so a later reload cannot change what is submitted.
    val document = cachedDocument ?: return
    viewModelScope.launch {
        submit(document)
    }
}

internal fun AgreementOnboardingFlow.retry() {
    load()
}
