package com.dravodor.motionex

import com.dravodor.motionex.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ItemUpdate

/** Skipping an offered sideload update snoozes that version code for three days (ItemUpdate kind 10, as the root builds it). */
@RunWith(RobolectricTestRunner::class)
class UpdateSnoozeTest {
    @Test
    fun skipSnoozesTheOfferedVersionForThreeDays() {
        val settings = SettingsStore(RuntimeEnvironment.getApplication(), "1.2.0", "474")
        val before = System.currentTimeMillis()
        ItemUpdate(10, settings).invoke(475)
        assertEquals(475, settings.prefs.getInt("settings.updateSnoozedVersionCode", 0))
        val until = settings.prefs.getLong("settings.updateSnoozedUntil", 0L) - before
        assertTrue(until in 259_200_000L..259_210_000L)
    }
}
