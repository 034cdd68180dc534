package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.config.AppConfigCoordinator

import io.sentry.Stack

import unnamed.CoroutineState2
import unnamed.FileMetadataStore

/** Recording feature. */
data class RecordingEnvironment(
    val preRecordReader: Stack,
    val storage: CoroutineState2,
    val metadataStore: FileMetadataStore,
    val recorderFactory: (Any, Any, Any, Any, Any) -> Any,
    val appConfigCoordinator: AppConfigCoordinator,
)
