/*
 * Immutable snapshot of a wallet. It holds total and pending money, the count of pending payouts,
 * the amount available for payout, and two lists: recent entries and a breakdown by source.
 * getWithdrawable derives the amount that can still be requested from the available and pending
 * amounts. Equality covers every field, including both lists.
 */
package com.dravodor.motionex.settlement;

import java.util.List;

public final /* data */ class Wallet {

    public final Money balance;

    public final Money pending;
    /**
     * Kept as its own field; nothing here ties it to the pending amount.
     */
    public final int pendingPayoutCount;

    public final Money availableForPayout;

    public final List recent;

    public final List sourceBreakdown;

    public Wallet(Money balance, Money pending, int pendingPayoutCount, Money availableForPayout, List recent, List sourceBreakdown) {
        this.balance = balance;
        this.pending = pending;
        this.pendingPayoutCount = pendingPayoutCount;
        this.availableForPayout = availableForPayout;
        this.recent = recent;
        this.sourceBreakdown = sourceBreakdown;
    }

    // Amount available for payout minus what is already pending, never below zero.
    public final Money getWithdrawable() {
        // Example: available 5000 with pending 1200 gives 3800, while pending 6000 gives 0 instead
        // of -1000. The result takes the currency of availableForPayout.
        return new Money(Math.max(0, this.availableForPayout.amount - this.pending.amount), this.availableForPayout.currency);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Wallet)) {
            return false;
        }
        Wallet wallet = (Wallet) other;
        // The lists are compared with List.equals, so the same entries in a different order make
        // the wallets unequal.
        return this.balance.equals(wallet.balance) && this.pending.equals(wallet.pending) && this.pendingPayoutCount == wallet.pendingPayoutCount && this.availableForPayout.equals(wallet.availableForPayout) && this.recent.equals(wallet.recent) && this.sourceBreakdown.equals(wallet.sourceBreakdown);
    }

    public int hashCode() {
        return (((((((((this.balance.hashCode() * 31) + this.pending.hashCode()) * 31) + Integer.hashCode(this.pendingPayoutCount)) * 31) + this.availableForPayout.hashCode()) * 31) + this.recent.hashCode()) * 31) + this.sourceBreakdown.hashCode();
    }

    public String toString() {
        return "Wallet(balance=" + this.balance + ", pending=" + this.pending + ", pendingPayoutCount=" + this.pendingPayoutCount + ", availableForPayout=" + this.availableForPayout + ", recent=" + this.recent + ", sourceBreakdown=" + this.sourceBreakdown + ")";
    }
}
