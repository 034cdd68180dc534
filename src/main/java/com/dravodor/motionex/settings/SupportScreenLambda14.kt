package com.dravodor.motionex.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dravodor.motionex.config.ResolvedSupportConfig

// Contact action; classId selects Telegram, X or e-mail.
class SupportScreenLambda14(val context: Context, val config: ResolvedSupportConfig, val classId: Int) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> {
                val telegramUrl = config.telegramUrl
                // Any Throwable from startActivity, such as no app able to handle the link, is
                // swallowed, so the tap does nothing instead of crashing.
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(telegramUrl)))
                } catch (e: Throwable) {
                    // Failure to open the link is ignored.
                }
            }
            1 -> {
                val xUrl = config.xUrl
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(xUrl)))
                } catch (e: Throwable) {
                    // Failure to open the link is ignored.
                }
            }
            else -> {
                // This branch sends no body and ignores openMailto's result.
                openMailto(context, config.email, "MotionEx support", null)
            }
        }
    }
}
