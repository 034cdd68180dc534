package com.dravodor.motionex.notifications;

import com.dravodor.motionex.MainActivity$$ExternalSyntheticLambda4;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

public enum NotificationKind {
    newTask,
    reviewApproved,
    reviewRejected,
    settlementCredited;

    public static final NotificationKind$Companion Companion = new NotificationKind$Companion();
    /**
     * Built on first use; PUBLICATION lets concurrent first callers race, but all of them see the
     * one published value.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new MainActivity$$ExternalSyntheticLambda4(20));
}
