package com.dravodor.motionex.settlement;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.json.JsonNull$$ExternalSyntheticLambda0;

public enum WalletSource {
    motionex,
    dreamex,
    persona,
    cashier,
    /**
     * unknown is what fromWire returns for any string it does not recognize.
     */
    unknown;

    public static final WalletSource$Companion Companion = new WalletSource$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new JsonNull$$ExternalSyntheticLambda0(8));
}
