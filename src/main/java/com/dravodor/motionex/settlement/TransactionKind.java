/*
 * Lists nine wallet transaction kinds, including an UNKNOWN value.
 */
package com.dravodor.motionex.settlement;

public enum TransactionKind {
    EARNING,
    PROMO,
    TOPUP,
    PAYOUT,
    REFUND,
    TEST_MINT,
    RECONCILE,
    SETTLEMENT_SUCCESS,
    UNKNOWN
}
