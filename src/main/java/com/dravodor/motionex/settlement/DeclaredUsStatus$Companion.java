package com.dravodor.motionex.settlement;

import kotlinx.serialization.KSerializer;

public final class DeclaredUsStatus$Companion {
    /**
     * Returns the shared cached serializer, creating it on the first call.
     */
    public final KSerializer serializer() {
        return (KSerializer) DeclaredUsStatus.$cachedSerializer$delegate.getValue();
    }
}
