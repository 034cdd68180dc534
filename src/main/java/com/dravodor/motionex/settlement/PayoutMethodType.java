package com.dravodor.motionex.settlement;

import com.dravodor.motionex.MainActivity$$ExternalSyntheticLambda4;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

public enum PayoutMethodType {
    stripe,
    paypal,
    crypto,
    wise,
    crossmint,
    unknown;

    public static final PayoutMethodType$Companion Companion = new PayoutMethodType$Companion();
    /**
     * The serializer is created lazily once and shared across threads after the first call.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MainActivity$$ExternalSyntheticLambda4(27));
}
