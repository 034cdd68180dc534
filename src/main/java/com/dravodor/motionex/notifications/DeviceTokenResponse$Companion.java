package com.dravodor.motionex.notifications;

import kotlinx.serialization.KSerializer;

public final class DeviceTokenResponse$Companion {
    /**
     * Returns the shared serializer singleton rather than a new instance per call.
     */
    public final KSerializer serializer() {
        return DeviceTokenResponse$$serializer.INSTANCE;
    }
}
