/*
 * Sends feedback by building a plain-text body and handing it to openMailto with the configured
 * support address. invoke sets sending first and stops there when done is true. Otherwise it trims
 * the typed text, optionally appends app, build, device and Android lines, and records
 * openMailto's result in sent or failed.
 */
package com.dravodor.motionex.settings

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import com.dravodor.motionex.config.ResolvedSupportConfig

class SupportScreenLambda19(
    val done: Boolean,
    val context: Context,
    val config: ResolvedSupportConfig,
    val sending: MutableState<Boolean>,
    val text: MutableState<String>,
    val includeDeviceInfo: MutableState<Boolean>,
    val sent: MutableState<Boolean>,
    val failed: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        sending.value = true
        if (done) return

        val to = config.email

        val body = StringBuilder().apply {
            append(text.value.trim())
            if (includeDeviceInfo.value) {
                append("\n\n---\nApp: 1.1.1 (433)\nBuild: release\n")
                append("Device: ${Build.MANUFACTURER} ${Build.MODEL}\n")
                append("Android: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})\n")
            }
        }.toString()

        val ok = openMailto(
            context = context,
            to = to,
            subject = "MotionEx feedback",
            body = body,
        )
        // Each call sets only one of the two flags, and neither flag is reset here.
        if (ok) sent.value = true else failed.value = true
    }
}
