/*
 * Each run builds one observer with variant 0 or 1, attaches it to the owner's lifecycle and
 * returns a dispose result that holds the owner, a fixed number and that observer.
 */
package com.dravodor.motionex.settings

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.`NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`

// Registers a SettingsLifecycleObserver of the given variant and removes it again on dispose.
class SettingsDisposableEffect(private val lifecycleOwner: LifecycleOwner, private val context: Context, private val notificationStatus: MutableState<Any?>, private val variant: Int) : (DisposableEffectScope) -> DisposableEffectResult {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    return when (variant) {
      in 0 .. 0 -> {
        val observer = SettingsLifecycleObserver(context, notificationStatus, 0)
        // addObserver replays events up to the owner's current state, so an owner that is already
        // resumed runs the ON_RESUME work at once.
        lifecycleOwner.lifecycle.addObserver(observer)

        `NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`(lifecycleOwner, 14, observer)
      }
      else -> {
        // Any non-zero variant, negatives included, maps to observer variant 1.
        val observer = SettingsLifecycleObserver(context, notificationStatus, 1)
        lifecycleOwner.lifecycle.addObserver(observer)

        `NavHostKt$NavHost$27$1$invoke$$inlined$onDispose$1`(lifecycleOwner, 13, observer)
      }
    }
  }
}
