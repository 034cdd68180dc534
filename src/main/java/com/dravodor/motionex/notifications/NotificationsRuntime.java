/*
 * Groups the device-token API, the notification store and the token cache into one object,
 * alongside a static reference slot that starts empty.
 */
package com.dravodor.motionex.notifications;

import java.util.concurrent.atomic.AtomicReference;

public final class NotificationsRuntime {
    public static final AtomicReference ref = new AtomicReference(null);
    public final LiveDeviceTokenApi deviceTokenApi;
    public final NotificationStore store;
    public final FcmTokenCache tokenCache;

    public NotificationsRuntime(LiveDeviceTokenApi deviceTokenApi, NotificationStore notificationStore, FcmTokenCache fcmTokenCache) {
        // Each getClass() call throws NullPointerException if that dependency is null, so a
        // runtime is never built with a missing part.
        deviceTokenApi.getClass();
        notificationStore.getClass();
        fcmTokenCache.getClass();
        this.deviceTokenApi = deviceTokenApi;
        this.store = notificationStore;
        this.tokenCache = fcmTokenCache;
    }
}
