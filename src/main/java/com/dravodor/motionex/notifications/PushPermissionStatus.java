/*
 * Five states a push-notification permission can be in.
 */
package com.dravodor.motionex.notifications;

public enum PushPermissionStatus {
    NotDetermined,
    Denied,
    PermanentlyDenied,
    Authorized,
    Unsupported
}
