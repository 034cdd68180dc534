/*
 * Turns a screen's item callback into navigation, with the variant picking how the untyped
 * argument becomes a route. Every branch casts the argument to the type its variant expects, so a
 * mismatched argument throws ClassCastException. Some branches put the item's id into the route,
 * and others only check the type before going to a fixed route. The recording, task and upload
 * routes built here use the same path shapes as the other navigation actions.
 */
package com.dravodor.motionex.ui.navigation

import androidx.navigation.NavHostController

import com.dravodor.motionex.notifications.DeepLinkRoute
import com.dravodor.motionex.notifications.NotificationItem
import com.dravodor.motionex.settlement.Wallet
import com.dravodor.motionex.settlement.WalletViewModel
import com.dravodor.motionex.tasks.model.AcceptedTaskRecord
import com.dravodor.motionex.tasks.model.RecordingSummary

class NavHostItemAction (
    private val controller: NavHostController,
    private val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val summary = p1 as RecordingSummary
                controller.navigate(route = "appeal/${summary.id}")
            }
            1 -> {
                // The cast only checks that the argument has the expected type; the wallet's
                // contents play no part in the route.
                p1 as Wallet
                controller.navigate(route = "stripe_onboarding")
            }
            2 -> {
                p1 as WalletViewModel.WalletData
                controller.navigate(route = "withdraw")
            }
            3 -> {
                p1 as WalletViewModel.WalletData
                controller.navigate(route = "wise_recipient")
            }
            4 -> {
                p1 as WalletViewModel.WalletData
                controller.navigate(route = "crossmint_recipient")
            }
            5 -> {
                val summaryId = p1 as String
                controller.navigate(route = "recording_status/$summaryId")
            }
            6 -> {
                val item = p1 as NotificationItem
                // A notification that has no deep link does nothing when tapped.
                val link = item.deepLink
                if (link != null) {
                    // Recording and Task results carry an id that is placed into the route, and a
                    // null parse result does nothing, the same as an unrecognised link.
                    when (val parsed = DeepLinkRoute.route(link)) {
                        is DeepLinkRoute.Recording ->
                            controller.navigate(route = "recording_status/${parsed.id}")
                        DeepLinkRoute.Wallet ->
                            controller.navigate(route = "wallet")
                        is DeepLinkRoute.Task ->
                            controller.navigate(route = "task_detail/${parsed.id}")
                        is DeepLinkRoute.Unknown -> { /* 未识别深链忽略 */ }
                        null -> {}
                    }
                }
            }
            7 -> {
                val taskId = p1 as String
                controller.navigate(route = "task_detail/$taskId")
            }
            8 -> {
                val taskId = p1 as String
                controller.navigate(route = "pre_record_check/$taskId")
            }
            9 -> {
                val record = p1 as AcceptedTaskRecord
                val summaryId = record.recordingId
                // There are three cases. If the recording is both recorded and uploaded, this
                // opens its status. If it is recorded but not yet uploaded, it opens the preview,
                // for example recordingId "r1" with no upload time gives "recording_preview/r1/"
                // plus the task id. If there is no recording, it opens task_ready.
                if (summaryId != null && record.uploadedAtEpochMs != null) {
                    // Mock stub（`rec_stub_*`）不跳转
                    if (!summaryId.startsWith("rec_stub_")) {
                        controller.navigate(route = "recording_status/$summaryId")
                    }
                } else if (summaryId != null) {
                    controller.navigate(route = "recording_preview/$summaryId/${record.task.id}")
                } else {
                    controller.navigate(route = "task_ready/${record.task.id}")
                }
            }
            10 -> {
                val record = p1 as AcceptedTaskRecord
                val summaryId = record.recordingId
                // When no recording id is set, this tap does nothing at all.
                if (summaryId != null) {
                    controller.navigate(route = "upload/$summaryId/${record.task.id}")
                }
            }
            11 -> {
                val summary = p1 as RecordingSummary
                controller.navigate(route = "recording_status/${summary.id}")
            }
            else -> {
                // Any unlisted variant lands here. For taskId "t7" it pops through
                // "task_detail/t7", and that entry is removed too because of inclusive, then it
                // pushes "task_ready/t7", so back skips the detail screen.
                val taskId = p1 as String
                controller.navigate(route = "task_ready/$taskId") {
                    popUpTo(route = "task_detail/$taskId") { inclusive = true }
                }
            }
        }
    }
}
