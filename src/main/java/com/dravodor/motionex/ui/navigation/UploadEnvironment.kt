package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.upload.UploadCoordinator

import io.sentry.DiagnosticLogger

/** Upload queue + progress UI. */
data class UploadEnvironment(val coordinator: UploadCoordinator, val jobStore: DiagnosticLogger)
