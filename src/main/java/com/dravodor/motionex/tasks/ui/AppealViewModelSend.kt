package com.dravodor.motionex.tasks.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Sends the appeal with the current reason. isSubmitting is true while it runs; the server's
 * updated summary becomes the result, or a failure's message the error.
 */
suspend fun AppealViewModel.send() {
    _isSubmitting.value = true
    try {
        runCatching {
            _result.value = repo.appeal(recording.id, reason)
        }.onFailure {
            _error.value = it.message ?: it.javaClass.simpleName
        }
    } finally {
        _isSubmitting.value = false
    }
}

/** Takes the typed reason and sends it in the view model's scope. */
fun AppealViewModel.submit(reason: String) {
    this.reason = reason
    viewModelScope.launch { send() }
}
