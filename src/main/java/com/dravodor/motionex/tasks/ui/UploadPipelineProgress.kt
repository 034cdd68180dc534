package com.dravodor.motionex.tasks.ui

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dravodor.motionex.upload.ActiveUploadStatus

/**
 * The upload line of an accepted task's row: what the upload is doing, in green while it goes,
 * orange while it waits and red when it failed, with a bar while parts are sent.
 */
@Composable
fun UploadPipelineProgress(status: ActiveUploadStatus) {
    val okGreen = Color(0xFF2E7D32)
    val (text, color) = when (status) {
        ActiveUploadStatus.NotEnqueued -> "Recorded — ready to upload" to okGreen
        ActiveUploadStatus.Preparing -> "Preparing upload…" to okGreen
        is ActiveUploadStatus.Uploading ->
            (status.fraction?.let { "Uploading ${(it * 100f).toInt()}%" } ?: "Uploading…") to okGreen
        ActiveUploadStatus.Finalizing -> "Finalizing upload…" to okGreen
        ActiveUploadStatus.Paused -> "Upload paused" to Color(0xFFEF6C00)
        ActiveUploadStatus.WaitingForNetwork -> "Waiting for network" to Color(0xFFEF6C00)
        is ActiveUploadStatus.Failed -> (if (status.retryable) "Upload failed — tap to retry" else "Upload failed") to Color(0xFFC62828)
        ActiveUploadStatus.Succeeded -> "Uploaded" to okGreen
    }
    Text(text, color = color, style = MaterialTheme.typography.bodySmall)
    if (status is ActiveUploadStatus.Uploading) {
        val fraction = status.fraction
        if (fraction != null) LinearProgressIndicator(progress = { fraction })
    }
}
