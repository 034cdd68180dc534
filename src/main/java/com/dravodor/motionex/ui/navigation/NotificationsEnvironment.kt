package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.notifications.FcmTokenCache
import com.dravodor.motionex.notifications.LiveDeviceTokenApi
import com.dravodor.motionex.notifications.NotificationStore

import kotlinx.coroutines.flow.MutableStateFlow

/** Notifications + deep-link wiring. */
data class NotificationsEnvironment(
    val store: NotificationStore,
    val deviceTokenApi: LiveDeviceTokenApi,
    val tokenCache: FcmTokenCache,
    val pendingDeepLink: MutableStateFlow<String?>,
)
