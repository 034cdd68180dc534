/*
 * Converts orientation sensor angles into a landscape flag kept in a shared MutableState, so
 * whatever observes that state sees each change.
 */
package com.dravodor.motionex.recording.ui

import android.content.Context
import android.view.OrientationEventListener
import androidx.compose.runtime.MutableState

class DeviceHeldLandscapeListener(
    context: Context,
    private val deviceHeldLandscape: MutableState<Boolean>,
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        // -1 means the angle is unknown, so the last flag is kept.
        if (orientation == -1) {
            return
        }
        // Tilts around 90 or 270 degrees count as held in landscape.
        val landscape = (60 <= orientation && orientation < 121) || (240 <= orientation && orientation < 301)
        deviceHeldLandscape.value = landscape
    }
}
