package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.notifications.FcmTokenCache
import com.dravodor.motionex.notifications.LiveDeviceTokenApi
import com.dravodor.motionex.notifications.NotificationStore

import kotlinx.coroutines.flow.StateFlow

/** Notifications + deep-link wiring. */
data class NotificationsEnvironment(
    val store: NotificationStore,
    val deviceTokenApi: LiveDeviceTokenApi,
    val tokenCache: FcmTokenCache,
    val pendingDeepLink: StateFlow<String?>,
)
