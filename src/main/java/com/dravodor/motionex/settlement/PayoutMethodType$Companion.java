package com.dravodor.motionex.settlement;

import kotlinx.serialization.KSerializer;

public final class PayoutMethodType$Companion {
    /**
     * Returns the shared cached serializer, creating it on the first call.
     */
    public final KSerializer serializer() {
        return (KSerializer) PayoutMethodType.$cachedSerializer$delegate.getValue();
    }
}
