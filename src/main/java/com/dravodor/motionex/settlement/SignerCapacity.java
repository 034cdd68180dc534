package com.dravodor.motionex.settlement;

import com.dravodor.motionex.MainActivity$$ExternalSyntheticLambda4;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

/**
 * The two capacities match the text's choice of being the beneficial owner or being authorized to
 * sign for them.
 */
public enum SignerCapacity {
    beneficial_owner,
    authorized_agent;

    public static final SignerCapacity$Companion Companion = new SignerCapacity$Companion();
    /**
     * The serializer is created lazily once and shared by every caller of Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MainActivity$$ExternalSyntheticLambda4(28));
}
