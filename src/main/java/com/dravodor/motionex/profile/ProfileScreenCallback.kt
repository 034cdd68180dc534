/*
 * Wraps several screen actions in one no-argument function object, so screens can pass a single
 * lambda type. Each branch casts first, second and third to the types its action needs. The caller
 * must therefore supply them in that order and with a matching classId, or invoke throws
 * ClassCastException. Most branches finish by writing a Compose MutableState to show a flag or
 * close a dialog. Any classId other than 0 to 5 runs the upload branch.
 */
package com.dravodor.motionex.profile

import kotlinx.coroutines.launch

/**
 * Shared callback for several screens; [classId] selects which action runs
 * with the three captured values.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class ProfileScreenCallback(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val classId: Int,
) : () -> Unit {
    override fun invoke(): Unit = when (classId) {
        0 -> {
            val clipboard = first as androidx.compose.ui.platform.ClipboardManager
            val token = second as String
            val showCopied = third as androidx.compose.runtime.MutableState<Boolean>
            clipboard.setText(androidx.compose.ui.text.AnnotatedString(token))
            // The text is copied before the flag is set, so the UI can show a copied notice that
            // reflects what was just placed on the clipboard.
            showCopied.value = true
        }
        1 -> {
            val issue = first as com.dravodor.motionex.recording.PreRecordIssue
            val requestPermission = second as androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Boolean>
            val refreshes = third as androidx.compose.runtime.MutableState<Int>
            // A camera or microphone denial is answered by requesting that one permission again.
            // Disk, battery and thermal issues have no prompt to show, so the refreshes counter is
            // incremented instead, which notifies anything that reads it.
            when (issue) {
                is com.dravodor.motionex.recording.PreRecordIssue.CameraDenied ->
                    requestPermission.launch(arrayOf(android.Manifest.permission.CAMERA))
                is com.dravodor.motionex.recording.PreRecordIssue.MicrophoneDenied ->
                    requestPermission.launch(arrayOf(android.Manifest.permission.RECORD_AUDIO))
                is com.dravodor.motionex.recording.PreRecordIssue.LowDiskSpace,
                is com.dravodor.motionex.recording.PreRecordIssue.LowBattery,
                com.dravodor.motionex.recording.PreRecordIssue.ThermalTooHot,
                -> { refreshes.value += 1 }
            }
        }
        2 -> {
            val state = first as androidx.compose.material3.DatePickerState
            val onDateGregorianChange = second as (String) -> Unit
            val showDatePicker = third as androidx.compose.runtime.MutableState<Boolean>
            // When no date is picked, selectedDateMillis is null and the callback is skipped, but
            // the dialog still closes below.
            state.selectedDateMillis?.let { millis ->
                onDateGregorianChange(com.dravodor.motionex.settlement.DOB_ISO.format(java.util.Date(millis)))
            }
            showDatePicker.value = false
        }
        3 -> {
            val vm = first as com.dravodor.motionex.settlement.WiseRecipientViewModel
            val country = second as String
            val showCountryDialog = third as androidx.compose.runtime.MutableState<Boolean>
            vm.selectedCurrency = country
            showCountryDialog.value = false
        }
        4 -> {
            val vm = first as com.dravodor.motionex.settlement.WithdrawViewModel
            val m = second as com.dravodor.motionex.settlement.PayoutMethod
            val showMethodDialog = third as androidx.compose.runtime.MutableState<Boolean>
            vm.selectedMethod = m
            showMethodDialog.value = false
        }
        5 -> {
            val context = first as android.content.Context
            val s = second as com.dravodor.motionex.settlement.StripeOnboardingViewModel.State.AwaitingUser
            val submitted = third as androidx.compose.runtime.MutableState<Boolean>
            // The submitted flag is set before the custom tab opens.
            submitted.value = true
            val uri = android.net.Uri.parse(s.link.accountLinkUrl)
            val tabsIntent = androidx.browser.customtabs.CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
            tabsIntent.launchUrl(context, uri)
        }
        else -> {
            val scope = first as kotlinx.coroutines.CoroutineScope
            val coordinator = second as com.dravodor.motionex.upload.UploadCoordinator
            val req = third as com.dravodor.motionex.upload.UploadRequest
            // Enqueue runs in the given scope, so invoke returns at once and the upload's lifetime
            // follows that scope.
            scope.launch { coordinator.enqueue(req) }
        }
    }
}
