/*
 * Builds and launches an email intent for support feedback, then records through two state flags
 * whether starting the activity worked.
 */
package com.dravodor.motionex.settings

import ai.videobank.app.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState

/**
 * Opens a pre-filled email composer. Optionally appends a device-info block.
 */
class SupportScreenFeedbackLambda(
    private val `$messageBlank`: Boolean,
    private val `$context`: Context,
    private val `$kind`: String,
    private val `$sent`: MutableState<Boolean>,
    private val `$message`: MutableState<String>,
    private val `$includeDeviceInfo`: MutableState<Boolean>,
    private val `$feedbackSent`: MutableState<Boolean>,
    private val `$feedbackError`: MutableState<Boolean>,
) :

Function0<Unit> {
    override operator fun invoke() {
        // sent becomes true even when the message is blank and nothing is sent.
        `$sent`.value = true
        // The blank flag is captured at construction, not re-read from message.
        if (!`$messageBlank`) {
            val subject = `$context`.getString(R.string.settings_support_feedback_subject, `$kind`)
            var body = `$message`.value.trim()
            if (`$includeDeviceInfo`.value) {
                body +=
                    "\n\n---\n" +
                    "App: 1.2.0 (474)\n" +
                    "Build: release\n" +
                    "Device: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
                    "Android: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})\n"
            }
            // ACTION_SENDTO with a mailto URI targets email apps only.
            val uri = Uri.parse("mailto:support@mail.example")
            val intent = Intent(Intent.ACTION_SENDTO, uri).apply {
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // Once device info is appended, the body is never empty.
                if (body.isNotEmpty()) putExtra(Intent.EXTRA_TEXT, body)
            }
            // If no activity can handle the intent, startActivity throws and feedbackError is set.
            // Neither flag is ever cleared here.
            runCatching { `$context`.startActivity(intent) }
                .onSuccess { `$feedbackSent`.value = true }
                .onFailure { `$feedbackError`.value = true }
        }
    }
}
