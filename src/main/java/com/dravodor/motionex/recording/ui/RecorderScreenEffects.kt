/*
 * Suspend helpers for the recorder screen: two signal reaching the maximum through haptics once
 * per didBuzzMax flag, and one picks the activity's requested orientation and stores it in shared
 * state.
 */
package com.dravodor.motionex.recording.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import com.dravodor.motionex.recording.PreviewTransforms as DateUtils

suspend fun buzzMaxReached(
    haptics: RecordingHaptics,
    maxReached: Boolean,
    didBuzzMax: MutableState<Boolean>,
) {
    // Setting the flag first means later calls do nothing while it stays true.
    if (maxReached && !didBuzzMax.value) {
        didBuzzMax.value = true
        haptics.pulseTrain(8, 255, 130L)
        // playSine runs on the main looper 350 ms after pulseTrain returns.
        Handler(Looper.getMainLooper()).postDelayed({ playSine() }, 350L)
    }
}

suspend fun buzzMaxReachedLight(
    haptics: RecordingHaptics,
    maxReached: Boolean,
    didBuzzMax: MutableState<Boolean>,
) {
    if (maxReached && !didBuzzMax.value) {
        didBuzzMax.value = true
        haptics.pulseTrain(3, 204, 150L)
    }
}

suspend fun lockRequestedOrientation(
    context: Context,
    maxReached: Boolean,
    orientation: MutableState<Int>,
) {
    val activity = DateUtils.findActivity(context)
    if (activity != null) {
        // 8: reverse landscape, 0: landscape, 6: sensor landscape
        var target = 8
        // Example: maxReached with rotation 3 keeps 8, any other rotation gives 0, and not reached
        // gives 6.
        if (maxReached) {
            if (DateUtils.currentDeviceRotation(activity) != 3) {
                target = 0
            }
        } else {
            target = 6
        }
        orientation.value = target
        activity.requestedOrientation = orientation.value
    }
}
