@file:JvmName("TokenRegistration")

package com.dravodor.motionex.notifications

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * Registers a newly issued push token with the server. Best-effort: a failure is logged, and the
 * token stored in [FcmTokenCache] registers again on the next launch.
 */
suspend fun registerToken(runtime: NotificationsRuntime, token: String) {
    try {
        runtime.deviceTokenApi.register(token)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("MotionExFcmService", "onNewToken: registration failed; will retry on next launch", e)
    }
}
