/*
 * Immutable value object holding the amounts for one wallet source, all as int minor units.
 * Equality, hash and string form cover every field.
 */
package com.dravodor.motionex.settlement;

public final /* data */ class SourceBalance {
    public final WalletSource source;
    public final int earnedMinor;
    public final int promoMinor;
    public final int spentPayoutsMinor;
    /**
     * Stored as passed in; the constructor does not derive it from the other three amounts or
     * check it against them.
     */
    public final int netBalanceMinor;

    public SourceBalance(WalletSource source, int earnedMinor, int promoMinor, int spentPayoutsMinor, int netBalanceMinor) {
        this.source = source;
        this.earnedMinor = earnedMinor;
        this.promoMinor = promoMinor;
        this.spentPayoutsMinor = spentPayoutsMinor;
        this.netBalanceMinor = netBalanceMinor;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceBalance)) {
            return false;
        }
        SourceBalance sourceBalance = (SourceBalance) other;
        // source is compared by reference; the amounts are compared by value.
        return this.source == sourceBalance.source && this.earnedMinor == sourceBalance.earnedMinor && this.promoMinor == sourceBalance.promoMinor && this.spentPayoutsMinor == sourceBalance.spentPayoutsMinor && this.netBalanceMinor == sourceBalance.netBalanceMinor;
    }

    public int hashCode() {
        // The fields are folded in order with a factor of 31, so the same amounts in a different
        // order give a different hash. A null source makes this throw.
        return (((((((this.source.hashCode() * 31) + Integer.hashCode(this.earnedMinor)) * 31) + Integer.hashCode(this.promoMinor)) * 31) + Integer.hashCode(this.spentPayoutsMinor)) * 31) + Integer.hashCode(this.netBalanceMinor);
    }

    public String toString() {
        return "SourceBalance(source=" + this.source + ", earnedMinor=" + this.earnedMinor + ", promoMinor=" + this.promoMinor + ", spentPayoutsMinor=" + this.spentPayoutsMinor + ", netBalanceMinor=" + this.netBalanceMinor + ")";
    }
}
