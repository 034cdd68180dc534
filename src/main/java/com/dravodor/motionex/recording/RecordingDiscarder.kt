package com.dravodor.motionex.recording

import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import unnamed.FileMetadataStore

internal class RecordingDiscarder(
  private val metadataStore: FileMetadataStore,
  private val acceptedTaskStore: FileAcceptedTaskStore,
) {
  // Deletes the recording file and its metadata, then clears the accepted task. Failures in
  // these steps are swallowed so that one failing step doesn't skip the ones after it.
  suspend fun discard(recordingId: String, taskId: String) {
    val metadata = withContext(Dispatchers.IO) {
      metadataStore.loadMetadata(recordingId)
    }

    // Step 1 — delete the MP4 file if metadata exists.
    if (metadata != null) {
      try {
        File(metadata.filePath).delete()
      } catch (_: Throwable) {
      }
    }

    // Step 2 — remove metadata.
    try {
      // Runs even when no metadata loaded.
      metadataStore.remove(recordingId)
    } catch (_: Throwable) {
    }

    // Step 3 — clear the accepted task.
    try {
      withContext(Dispatchers.IO) {
        // The accepted task is found by taskId, not recordingId.
        acceptedTaskStore.clear(taskId)
      }
    } catch (_: Throwable) {
    }
  }
}
