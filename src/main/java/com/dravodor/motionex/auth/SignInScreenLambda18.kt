/*
 * Turns a click into one outside navigation chosen by classId: a system settings screen or a legal
 * web page opened with ACTION_VIEW. Each branch calls startActivity on the stored Context. The
 * add-account and web-page branches catch any Throwable and drop it, so if no activity handles the
 * intent, the click does nothing. The two app-details branches have no try, so startActivity's
 * exceptions reach the caller.
 */
package com.dravodor.motionex.auth

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Single dispatcher for the startActivity lambdas in this file.
 * Case 0: add a Google account
 * Cases 1 and 4: app details settings
 * Cases 3 and 5: terms of service
 * Case 2 and all others: privacy policy
 */
class SignInScreenLambda18(
  private val context: Context,
  private val classId: Int
) : () -> Unit {
  public override fun invoke() {
    when (classId) {
      0 -> {
        try {
          // The account_types extra limits the add-account screen to the listed account type.
          context.startActivity(Intent("android.settings.ADD_ACCOUNT_SETTINGS").apply {
            putExtra("account_types", arrayOf("com.google"))
          })
        } catch (_: Throwable) {
        }
      }
      // The package URI, built from this app's own package name, makes the settings screen show
      // this app; the flag is passed as a raw int.
      1 -> context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
          Uri.fromParts("package", context.packageName, null)).addFlags(268435456))
      2 -> {
        try {
          context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://accounts.vendor.example/legal/privacy")))
        } catch (_: Throwable) {
        }
      }
      3 -> {
        try {
          context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://accounts.vendor.example/legal/terms")))
        } catch (_: Throwable) {
        }
      }
      // Opens the same screen as case 1, but sets data and the flag on the built intent rather
      // than through the constructor.
      4 -> context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
        data = Uri.fromParts("package", context.packageName, null)
        addFlags(268435456)
      })
      5 -> {
        try {
          context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://accounts.vendor.example/legal/terms")))
        } catch (_: Throwable) {
        }
      }
      else -> {
        try {
          context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://accounts.vendor.example/legal/privacy")))
        } catch (_: Throwable) {
        }
      }
    }
  }

}
