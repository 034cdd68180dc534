/*
 * Groups what the recording feature needs and turns stored data into requests. loadRequest
 * combines an accepted task, looked up in the FileAcceptedTaskStore it is given, with the
 * recording config resolved by the AppConfigCoordinator to build a RecordingRequest. requestFor
 * reads a take's saved metadata and builds the UploadRequest for it.
 */
package com.dravodor.motionex.ui.navigation

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dravodor.motionex.api.motionExJson
import com.dravodor.motionex.config.AppConfigCoordinator
import com.dravodor.motionex.recording.Camera2Recorder
import com.dravodor.motionex.recording.FocalSpec
import com.dravodor.motionex.recording.handdetection.HandDetectorConfig
import com.dravodor.motionex.recording.model.CaptureMetadata
import com.dravodor.motionex.recording.model.RecordingRequest
import com.dravodor.motionex.tasks.model.FileAcceptedTaskStore
import com.dravodor.motionex.upload.UploadRequest

import io.sentry.Stack

import kotlinx.coroutines.CoroutineScope

import unnamed.RecordingStorage
import unnamed.FileMetadataStore

/** Recording feature. */
data class RecordingEnvironment(
    val preRecordReader: Stack,
    val storage: RecordingStorage,
    val metadataStore: FileMetadataStore,
    val recorderFactory: (Context, LifecycleOwner, CoroutineScope, Boolean, HandDetectorConfig) -> Camera2Recorder,
    val appConfigCoordinator: AppConfigCoordinator,
) {
    /** The app config's hand-detection flag. */
    suspend fun handDetectionEnabled(): Boolean = appConfigCoordinator.resolvedHandDetectionEnabled()

    /** The accepted task's duration range and focal lengths with the app config's recording settings; null when not accepted. */
    suspend fun loadRequest(taskId: String, store: FileAcceptedTaskStore): RecordingRequest? {
        // Returns null before touching the config when the store has no entry for taskId.
        val task = store.find(taskId)?.task ?: return null
        // The config supplies the resolution, bitrate and codec, and the task supplies the
        // durations and focal lengths.
        val config = appConfigCoordinator.resolvedRecordingConfig()
        // A missing max or min duration is passed as 0, and the 30 and false arguments are fixed
        // for every task.
        return RecordingRequest(
            task.id, config.resolution, task.maxDurationSeconds ?: 0, task.minDurationSeconds ?: 0, config.videoBitrateKbps,
            config.videoCodec, FocalSpec(task.minFocalLengthMm, task.idealFocalLengthMm, task.maxFocalLengthMm), 30, false,
        )
    }

    /** The upload of a kept take, from its stored metadata; null when none is stored. */
    suspend fun requestFor(recordingId: String, taskId: String): UploadRequest? = metadataStore.get(recordingId)?.let {
        // Milliseconds become fractional seconds, so 12500 becomes 12.5. Capture metadata is
        // encoded as a JSON string, or passed as null when the take has none.
        UploadRequest(
            it.id, taskId, it.filePath, it.sizeBytes, it.durationMs / 1000.0, it.checksumSha256,
            it.capture?.let { capture -> motionExJson.encodeToString(CaptureMetadata.serializer(), capture) },
        )
    }
}
