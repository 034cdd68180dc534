/*
 * Holds the two preview-screen actions for one recording. Variant 0 logs a breadcrumb and opens
 * the upload screen, and any other value logs a breadcrumb and pops back.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavHostController

import com.dravodor.motionex.appcore.ErrorReporting

class RecordingPreviewAction (
    private val taskId: String,
    private val recordingId: String,
    private val controller: NavHostController,
    private val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                ErrorReporting.reporter.breadcrumb("navigation", "recordingPreview.onUpload",
                    mapOf("taskId" to taskId, "recordingId" to recordingId))
                // The route puts the recordingId first and the taskId second, the same order
                // NavHostItemAction uses when it builds upload routes.
                controller.navigate(route = "upload/$recordingId/$taskId") {
                }
            }
            else -> {
                ErrorReporting.reporter.breadcrumb("navigation", "recordingPreview.onBack",
                    mapOf("taskId" to taskId, "recordingId" to recordingId))
                controller.popBackStack()
            }
        }
    }
}
