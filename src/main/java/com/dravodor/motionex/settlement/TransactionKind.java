package com.dravodor.motionex.settlement;

import okio.ByteString$Companion;

/**
 * These nine kinds end in UNKNOWN; unlike the settlement enums, no serializer is declared here.
 */
public enum TransactionKind {
    EARNING,
    PROMO,
    TOPUP,
    PAYOUT,
    REFUND,
    TEST_MINT,
    RECONCILE,
    SETTLEMENT_SUCCESS,
    UNKNOWN;

    public static final ByteString$Companion Companion = new ByteString$Companion();
}
