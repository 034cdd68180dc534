package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.config.AppConfigCoordinator

import io.sentry.RequestDetails
import io.sentry.SamplingContext
import io.sentry.Stack

/** Recording feature. */
data class RecordingEnvironment(
    val preRecordReader: Stack,
    val storage: SamplingContext,
    val metadataStore: RequestDetails,
    val recorderFactory: (Any, Any, Any, Any, Any) -> Any,
    val appConfigCoordinator: AppConfigCoordinator,
)
