package com.dravodor.motionex.settlement;

import com.dravodor.motionex.MainActivity$$ExternalSyntheticLambda4;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

public enum DeclaredUsStatus {
    us_person,
    non_us_person,
    unsure;

    public static final DeclaredUsStatus$Companion Companion = new DeclaredUsStatus$Companion();
    /**
     * The serializer is created lazily once and shared by every caller of Companion.serializer().
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MainActivity$$ExternalSyntheticLambda4(26));
}
