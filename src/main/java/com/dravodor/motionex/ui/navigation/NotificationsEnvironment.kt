package com.dravodor.motionex.ui.navigation

import com.dravodor.motionex.notifications.FcmTokenCache
import com.dravodor.motionex.notifications.LiveDeviceTokenApi
import com.dravodor.motionex.notifications.NotificationStore

import io.sentry.DiagnosticLogger

/** Notifications + deep-link wiring. */
data class NotificationsEnvironment(
    val store: NotificationStore,
    val deviceTokenApi: LiveDeviceTokenApi,
    val tokenCache: FcmTokenCache,
    val pendingDeepLink: DiagnosticLogger,
)
