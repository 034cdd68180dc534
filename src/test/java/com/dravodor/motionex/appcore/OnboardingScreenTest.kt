/*
 * Checks OnboardingScreen with two pages: Next moves to the last page, Skip is hidden there, and
 * OK calls the finish callback once. It is composed in a plain ComponentActivity and driven
 * through ComposeHostDriver, with the main looper idled after setup and after Next.
 */
package com.dravodor.motionex.appcore

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.ui.platform.ComposeHostDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    @Test
    fun pagesAdvanceSkipHidesOnTheLastAndDoneFinishes() {
        var done = 0
        // Two pages, so one Next reaches the last page.
        val pages = listOf(OnboardingPage(Icons.Default.Inbox, "Find tasks", "b1"), OnboardingPage(Icons.Default.Inbox, "Get paid", "b2"))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { OnboardingScreen(pages, { done++ }) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ComposeHostDriver.screen().contains("Skip"))
        ComposeHostDriver.tap("Next")
        shadowOf(Looper.getMainLooper()).idle()
        val last = ComposeHostDriver.screen()
        assertTrue(last, last.contains("Get paid"))
        assertFalse(last.contains("Skip"))
        // The callback runs during the tap, so done is checked without idling the looper.
        ComposeHostDriver.tap("OK")
        assertEquals(1, done)
    }
}
