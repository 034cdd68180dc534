package com.dravodor.motionex.settlement;

import com.dravodor.motionex.MainActivity$$ExternalSyntheticLambda4;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

public enum ChapterThreeStatus {
    active,
    expired,
    superseded,
    invalidated;

    public static final ChapterThreeStatus$Companion Companion = new ChapterThreeStatus$Companion();
    /**
     * Built on first use; PUBLICATION mode lets concurrent first callers race, and one result is
     * kept.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MainActivity$$ExternalSyntheticLambda4(24));
}
