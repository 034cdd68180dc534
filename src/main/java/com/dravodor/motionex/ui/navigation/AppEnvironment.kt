package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.appcore.ClientInfoReporter
import com.dravodor.motionex.appcore.TaskCampaign
import com.dravodor.motionex.settings.SettingsStore
import com.dravodor.motionex.signing.UserApi

import unnamed.HelpCenterApi
import unnamed.EmptyResourceSource
import unnamed.FileStore
import unnamed.ResourceSource
import unnamed.SideloadUpdateEnvironment

/**
 * Navigation handoff: the per-feature route environments plus the app-level services (settings, user API,
 * client info reporting) and the signed-in user's details; the sideload updater when the build was not
 * installed from Google Play.
 */
data class AppEnvironment(
    val tasks: TasksEnvironment,
    val recording: RecordingEnvironment,
    val upload: UploadEnvironment,
    val settlement: SettlementEnvironment,
    val notifications: NotificationsEnvironment,
    val tickets: HelpCenterApi,
    val ticketDrafts: FileStore,
    val settings: SettingsStore,
    val userApi: UserApi,
    val clientInfoReporter: ClientInfoReporter,
    val displayName: String,
    val email: String?,
    val publicId: String?,
    val campaign: TaskCampaign?,
    /** Sends help-center attachment parts (ResourceFetcher live, nothing in fixture mode). */
    val ticketUploads: ResourceSource = EmptyResourceSource(),
    val updater: SideloadUpdateEnvironment? = null,
) {
    /** Deletes the account and this device's data, then signs out ([signOutAndWipe]). */
    suspend fun requestDataDeletion(onSignOut: () -> Unit) = signOutAndWipe(this, null, onSignOut)
}
