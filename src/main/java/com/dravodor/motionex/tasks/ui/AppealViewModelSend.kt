package com.dravodor.motionex.tasks.ui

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
