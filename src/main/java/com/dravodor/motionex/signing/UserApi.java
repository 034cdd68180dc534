package com.dravodor.motionex.signing;

import androidx.datastore.core.SimpleActor$offer$2;

import com.dravodor.motionex.ui.navigation.MotionExNavHostKt$MotionExNavHost$6$1$1$30$1$1;

import kotlin.coroutines.Continuation;

/**
 * Each call returns either its result or the coroutine suspension marker.
 */
public interface UserApi {
    Object deleteAccount(MotionExNavHostKt$MotionExNavHost$6$1$1$30$1$1 continuation);

    Object me(Continuation continuation);

    Object signAgreement(SignAgreementRequest request, SimpleActor$offer$2 continuation);
}
