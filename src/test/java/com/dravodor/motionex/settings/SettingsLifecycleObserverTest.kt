/*
 * Checks that SettingsLifecycleObserver reapplies the stored orientation each time the activity
 * resumes. Adding the observer to an activity that is already resumed applies portrait at once.
 * Landscape set between pause and resume is replaced by portrait again on resume.
 */
package com.dravodor.motionex.settings

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsLifecycleObserverTest {
    @Test
    fun storedOrientationIsAppliedAgainWhenTheActivityResumes() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // The state passed in holds the orientation the observer enforces.
        activity.lifecycle.addObserver(SettingsLifecycleObserver(activity, mutableStateOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT), 1))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        controller.pause()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        controller.resume()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }
}
