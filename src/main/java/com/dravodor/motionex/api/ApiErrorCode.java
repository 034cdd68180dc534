package com.dravodor.motionex.api;

import com.dravodor.motionex.MainActivity$$ExternalSyntheticLambda4;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

public enum ApiErrorCode {
    unauthenticated,
    forbidden,
    not_found,
    conflict,
    validation_failed,
    task_unavailable,
    upload_expired,
    review_rejected,
    wrong_product,
    internal;

    public static final ApiErrorCode$Companion Companion = new ApiErrorCode$Companion();

    /**
     * PUBLICATION mode may run the factory on several threads at once, but every caller then gets
     * the single stored serializer.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MainActivity$$ExternalSyntheticLambda4(5));
}
