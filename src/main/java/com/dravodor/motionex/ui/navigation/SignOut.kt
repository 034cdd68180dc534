package com.dravodor.motionex.ui.navigation

import com.google.firebase.messaging.FirebaseMessaging

import java.io.File

import kotlinx.coroutines.tasks.await

/**
 * Account deletion runs first and is not wrapped, so if it throws, nothing local is wiped and
 * onSignOut never runs. Most later steps use runCatching so one failure doesn't stop the rest.
 */
internal suspend fun signOutAndWipe(
    environment: AppEnvironment,
    scope: Any?,
    onSignOut: () -> Unit,
) {
    // Server-side account deletion.
    environment.userApi.deleteAccount()
    signOutLocally(environment, onSignOut)
}

/**
 * The sign-out without the account deletion (the profile's; unnamed/FcmTokenUnregistrar is its other
 * version): the push token unregistered, local data wiped, then [onSignOut].
 */
internal suspend fun signOutLocally(environment: AppEnvironment, onSignOut: () -> Unit) {
    // Unregister the FCM token. Best-effort; local state is still wiped
    // on failure.
    val fcmT = environment.notifications.tokenCache.getCachedToken()
    if (fcmT != null && fcmT.isNotBlank()) {
        runCatching { environment.notifications.deviceTokenApi.unregister(fcmT) }
    }
    // Delete the local FCM registration token.
    runCatching {
        FirebaseMessaging.getInstance().deleteToken().await()
    }
    // Cleared even when unregister or deleteToken failed.
    environment.notifications.tokenCache.clear()
    // Local accepted-tasks cache is per-account surfaces, drop it.
    runCatching {
        environment.tasks.acceptedStore.all().forEach {
            // A failed clear skips only that task; the outer runCatching covers all() itself.
            runCatching { environment.tasks.acceptedStore.clear(it.task.id) }
        }
    }
    // Wipe local recordings and their metadata.
    val sessionsDir = environment.recording.storage.directory
    sessionsDir.takeIf { it.exists() }?.listFiles()?.forEach { it.delete() }
    runCatching {
        environment.recording.metadataStore.wipeAll()
    }
    runCatching {
        // Drop all upload jobs.
        environment.upload.jobStore.clearAll()
    }
    // Drop the in-memory notification cache.
    environment.notifications.store.clear()
    // Reset the Wi-Fi-only upload preference.
    environment.settings.wifiOnlyUpload = true
    onSignOut()
}
