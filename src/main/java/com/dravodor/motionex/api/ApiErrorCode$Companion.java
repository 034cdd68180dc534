package com.dravodor.motionex.api;

import kotlinx.serialization.KSerializer;

public final class ApiErrorCode$Companion {
    /**
     * Returns the one lazily built serializer that every caller shares.
     */
    public final KSerializer serializer() {
        return (KSerializer) ApiErrorCode.$cachedSerializer$delegate.getValue();
    }
}
