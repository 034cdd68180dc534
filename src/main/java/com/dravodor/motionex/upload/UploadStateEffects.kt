/*
 * Reacts to one upload state reading: success leaves a breadcrumb keyed by recording id and calls
 * back, while stale acceptance calls back once per flag.
 */
package com.dravodor.motionex.upload

import androidx.compose.runtime.MutableState
import com.dravodor.motionex.appcore.ErrorReporting

/**
 * Reads [state] and routes:
 * - [UploadState.Succeeded] leaves a breadcrumb and fires [onSucceeded].
 * - [UploadState.StaleAcceptance] fires [onStaleAcceptance] exactly once via
 *   [staleHandled].
 */
internal fun observeUploadState(
    state: UploadState,
    request: UploadRequest,
    onSucceeded: () -> Unit,
    onStaleAcceptance: () -> Unit,
    staleHandled: MutableState<Boolean>,
) {
    when (state) {
        is UploadState.Succeeded -> {
            ErrorReporting.reporter.breadcrumb(
                "upload",
                "screen.detectedSucceeded",
                mapOf("recordingId" to request.recordingId),
            )
            // No guard here, so each Succeeded reading calls back again.
            onSucceeded()
        }

        is UploadState.StaleAcceptance -> {
            if (!staleHandled.value) {
                // The flag is set before the callback, so a repeat reading, even one triggered
                // from inside it, skips the callback.
                staleHandled.value = true
                onStaleAcceptance()
            }
        }

        else -> Unit
    }
}
