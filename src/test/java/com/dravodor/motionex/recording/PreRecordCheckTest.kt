/*
 * Drives the pre-recording check through Robolectric shadows and asserts which issues it reports,
 * first with every condition failing and then with each one fixed. The check runs through
 * SimpleActorOffer2, which writes its findings into a Compose MutableState; the helper reads that
 * state back after the run completes. The issues are expected in a fixed order: camera,
 * microphone, disk space, battery, heat.
 */
package com.dravodor.motionex.recording

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.SimpleActorOffer2
import io.sentry.Stack
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class PreRecordCheckTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call starts from an empty state, so a result never carries over issues from an earlier
     * call.
     */
    private fun check(): List<PreRecordIssue> {
        val issues: MutableState<List<PreRecordIssue>> = mutableStateOf(emptyList())
        runBlocking { SimpleActorOffer2(5, Stack(app, app.filesDir), issues).run() }
        return issues.value
    }

    @Test
    fun reportsPermissionsStorageBatteryAndHeatUntilTheyAreFixed() {
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 15)
        shadowOf(app.getSystemService(PowerManager::class.java)).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_CRITICAL)
        // 1 GB free of the 2 GB a take needs.
        ShadowStatFs.registerStats(app.filesDir, 1_000_000, 250_000, 250_000)
        // ShadowStatFs blocks are 4096 bytes, so 250,000 available blocks give 1,024,000,000
        // bytes, the free figure LowDiskSpace carries. A battery capacity of 15 is reported as the
        // fraction 0.15.
        assertEquals(listOf(PreRecordIssue.CameraDenied, PreRecordIssue.MicrophoneDenied,
            PreRecordIssue.LowDiskSpace(1_024_000_000L, 2_000_000_000L), PreRecordIssue.LowBattery(0.15f), PreRecordIssue.ThermalTooHot), check())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // 600,000 available blocks times 4096 bytes is 2,457,600,000, which is above the
        // 2,000,000,000 a take needs, so the disk issue clears.
        ShadowStatFs.registerStats(app.filesDir, 1_000_000, 600_000, 600_000)
        // The heat issue is raised at the critical status set earlier but not at severe, so
        // lowering the status to severe clears it.
        shadowOf(app.getSystemService(PowerManager::class.java)).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE)
        // Charging lifts the battery warning.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB))
        assertEquals(emptyList<PreRecordIssue>(), check())
    }
}
