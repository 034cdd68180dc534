package com.dravodor.motionex.ui.navigation

/** The navigation graph's routes, filled in with their arguments where they take any. */
object Routes {
    fun TaskDetail(taskId: String) = "task_detail/$taskId"
    fun Appeal(recordingId: String) = "appeal/$recordingId"
    fun RecordingStatus(recordingId: String) = "recording_status/$recordingId"
    fun PreRecordCheck(taskId: String) = "pre_record_check/$taskId"
    fun Recorder(taskId: String) = "recorder/$taskId"
    fun RecordingPreview(recordingId: String, taskId: String) = "recording_preview/$recordingId/$taskId"

    /** The upload screen that follows a kept take. */
    fun RecordingSummary(recordingId: String, taskId: String) = "upload/$recordingId/$taskId"

    object MyTasks {
        const val base = "my_tasks"
        /** The registered pattern, for popping back to My Tasks whatever tab it shows. */
        const val tabFinished = "my_tasks?tab={tab}"
    }

    const val Wallet = "wallet"
    const val WiseRecipient = "wise_recipient"
    const val StripeOnboarding = "stripe_onboarding"
    const val CrossmintRecipient = "crossmint_recipient"
    const val TaxForm = "tax_info"
    const val Withdraw = "withdraw"
    const val Support = "support"

    // Profile entries.
    const val SPACES = "notifications"
    const val EARNINGS_SETTINGS = "wallet"
    const val PAYOUT_CONNECT = "my_tasks"
    const val SETTINGS_PRIVACY = "settings"
    const val SYSTEM_SETTINGS = "support"
    const val DATA_DELETION = "data_deletion"
}
