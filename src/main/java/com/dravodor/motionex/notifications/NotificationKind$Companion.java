package com.dravodor.motionex.notifications;

import kotlinx.serialization.KSerializer;

public final class NotificationKind$Companion {
    public final KSerializer serializer() {
        // The first call builds the serializer, and later calls reuse it.
        return (KSerializer) NotificationKind.$cachedSerializer$delegate.getValue();
    }
}
