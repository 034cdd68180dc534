/*
 * Observes lifecycle events but acts only on ON_RESUME. One MutableState slot is written with a
 * status in one variant and read as an orientation number in the other.
 */
package com.dravodor.motionex.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dravodor.motionex.notifications.DeepLinkRoute

// Variant 0 refreshes the notification status on resume, any other variant re-applies the stored orientation.
class SettingsLifecycleObserver(private val context: Context, private val notificationStatus: MutableState<Any?>, private val variant: Int) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event): Unit {
    when (variant) {
      in 0 .. 0 -> {
        if (event == Lifecycle.Event.ON_RESUME)
          notificationStatus.value = DeepLinkRoute.status(context)
      }
      else -> {
        if (event == Lifecycle.Event.ON_RESUME) {
          val activity = context.findActivity()

          if (activity != null)
            // The state must hold a Number here, so null or any other type fails the cast. Without
            // an activity, nothing changes.
            activity.requestedOrientation = (notificationStatus.value as Number).toInt()
        }

      }
    }
  }
}

/** The activity behind [this] context, unwrapping context wrappers. */
private tailrec fun Context.findActivity(): Activity? =
  this as? Activity ?: (this as? ContextWrapper)?.baseContext?.findActivity()
