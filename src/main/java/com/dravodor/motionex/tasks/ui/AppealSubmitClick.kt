package com.dravodor.motionex.tasks.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The appeal submit press: marks the form as submitted, then sends the appeal unless it is
 * already being sent or has been sent.
 */
internal fun appealSubmitClick(isSending: Boolean, isSent: Boolean, model: AppealViewModel, submitted: MutableState<Boolean>): () -> Unit {
    var started = false
    return {
        submitted.value = true
        if (!isSending && !isSent && !started) {
            started = true
            // The form is marked as submitted before this check, so it shows as submitted even when no
            // send starts.
            model.viewModelScope.launch {
                // Runs in viewModelScope, so the send keeps going after this composable leaves.
                model.send()
            }
        }
    }
}
