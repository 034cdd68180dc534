package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.upload.UploadCoordinator
import com.dravodor.motionex.upload.UploadJobStore

/** Upload queue + progress UI. */
data class UploadEnvironment(val coordinator: UploadCoordinator, val jobStore: UploadJobStore)
