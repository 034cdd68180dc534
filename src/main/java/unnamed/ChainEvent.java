/*
 * Holds one decoded chain event as an immutable value with eighteen fields. The constructor
 * receives a bit mask in which bit n, counted from the lowest, is set when the n-th field in
 * declaration order was supplied. eventType at bit 0 is mandatory, and every other field falls
 * back to a default when its bit is clear. equals and hashCode cover all eighteen fields, and
 * toString lists them in declaration order.
 */
package unnamed;

public final class ChainEvent {

    /**
     * Shared companion instance, created once when the class loads.
     */
    public static final ChainEventCompanion Companion = new ChainEventCompanion();
    public final String eventType;
    public final String txHash;
    public final long blockNumber;
    public final int logIndex;
    public final String seenAt;
    public final boolean isCredit;
    /**
     * amountPoints and signedAmountPoints are stored separately; neither is derived here from the
     * other or from isCredit.
     */
    public final double amountPoints;
    public final double signedAmountPoints;
    public final String source;
    public final String subjectAddress;
    public final String billingTxId;
    public final String referenceKey;
    public final String txState;
    public final String currency;
    public final boolean partial;
    /**
     * Boxed Integer that stays null when bit 0x8000 is clear.
     */
    public final Integer scorePct;
    public final boolean refunded;
    public final String recordingId;

    public ChainEvent(
            int seenFields,
            String eventType,
            String txHash,
            long blockNumber,
            int logIndex,
            String seenAt,
            boolean isCredit,
            double amountPoints,
            double signedAmountPoints,
            String source,
            String subjectAddress,
            String billingTxId,
            String referenceKey,
            String txState,
            String currency,
            boolean partial,
            Integer scorePct,
            boolean refunded,
            String recordingId
    ) {
        // eventType is required.
        if ((seenFields & 1) == 0) {
            // The reporter receives the mask, the missing bit and the serializer descriptor; if it
            // returns normally, throw null raises a NullPointerException, so no instance is built
            // without eventType.
            MissingFieldReporter.E(seenFields, 1, ChainEventSerializer.descriptor);
            throw null;
        }
        // Taken as passed once bit 0 is set; the constructor does not check it for null.
        this.eventType = eventType;
        // For example, seenFields 0x2001 keeps eventType and currency from the arguments and fills
        // txHash with an empty string, blockNumber and logIndex with 0, and so on for every clear
        // bit.
        if ((seenFields & 2) == 0) {
            this.txHash = "";
        } else {
            this.txHash = txHash;
        }
        if ((seenFields & 4) == 0) {
            this.blockNumber = 0L;
        } else {
            this.blockNumber = blockNumber;
        }
        if ((seenFields & 8) == 0) {
            this.logIndex = 0;
        } else {
            this.logIndex = logIndex;
        }
        if ((seenFields & 0x10) == 0) {
            this.seenAt = "";
        } else {
            this.seenAt = seenAt;
        }
        if ((seenFields & 0x20) == 0) {
            // An omitted isCredit reads as true, not false.
            this.isCredit = true;
        } else {
            this.isCredit = isCredit;
        }
        if ((seenFields & 0x40) == 0) {
            this.amountPoints = 0.0;
        } else {
            this.amountPoints = amountPoints;
        }
        if ((seenFields & 0x80) == 0) {
            this.signedAmountPoints = 0.0;
        } else {
            this.signedAmountPoints = signedAmountPoints;
        }
        if ((seenFields & 0x100) == 0) {
            // A missing source becomes the literal unknown rather than an empty string.
            this.source = "unknown";
        } else {
            this.source = source;
        }
        if ((seenFields & 0x200) == 0) {
            this.subjectAddress = "";
        } else {
            this.subjectAddress = subjectAddress;
        }
        if ((seenFields & 0x400) == 0) {
            this.billingTxId = "";
        } else {
            this.billingTxId = billingTxId;
        }
        if ((seenFields & 0x800) == 0) {
            this.referenceKey = "";
        } else {
            this.referenceKey = referenceKey;
        }
        if ((seenFields & 0x1000) == 0) {
            this.txState = "";
        } else {
            this.txState = txState;
        }
        if ((seenFields & 0x2000) == 0) {
            // A missing currency defaults to PTS.
            this.currency = "PTS";
        } else {
            this.currency = currency;
        }
        if ((seenFields & 0x4000) == 0) {
            this.partial = false;
        } else {
            this.partial = partial;
        }
        if ((0x8000 & seenFields) == 0) {
            // scorePct and recordingId are the only fields whose default is null.
            this.scorePct = null;
        } else {
            this.scorePct = scorePct;
        }
        if ((0x10000 & seenFields) == 0) {
            this.refunded = false;
        } else {
            this.refunded = refunded;
        }
        if ((seenFields & 0x20000) == 0) {
            this.recordingId = null;
        } else {
            this.recordingId = recordingId;
        }
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false; strings and
     * scorePct go through Objects2.e, primitives through direct comparison.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChainEvent)) {
            return false;
        }
        ChainEvent event = (ChainEvent) other;
        if (!Objects2.e(this.eventType, event.eventType)) {
            return false;
        }
        if (!Objects2.e(this.txHash, event.txHash)) {
            return false;
        }
        if (this.blockNumber != event.blockNumber) {
            return false;
        }
        if (this.logIndex != event.logIndex) {
            return false;
        }
        if (!Objects2.e(this.seenAt, event.seenAt)) {
            return false;
        }
        if (this.isCredit != event.isCredit) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.amountPoints, event.amountPoints) != 0) {
            return false;
        }
        if (Double.compare(this.signedAmountPoints, event.signedAmountPoints) != 0) {
            return false;
        }
        if (!Objects2.e(this.source, event.source)) {
            return false;
        }
        if (!Objects2.e(this.subjectAddress, event.subjectAddress)) {
            return false;
        }
        if (!Objects2.e(this.billingTxId, event.billingTxId)) {
            return false;
        }
        if (!Objects2.e(this.referenceKey, event.referenceKey)) {
            return false;
        }
        if (!Objects2.e(this.txState, event.txState)) {
            return false;
        }
        if (!Objects2.e(this.currency, event.currency)) {
            return false;
        }
        if (this.partial != event.partial) {
            return false;
        }
        if (!Objects2.e(this.scorePct, event.scorePct)) {
            return false;
        }
        if (this.refunded != event.refunded) {
            return false;
        }
        if (!Objects2.e(this.recordingId, event.recordingId)) {
            return false;
        }
        return true;
    }

    /**
     * The explicit steps, such as the two Double lines, add a field's hash and multiply by 31; the
     * last step adds recordingId's hash, or 0 when it is null, without a multiply.
     */
    @Override
    public final int hashCode() {
        // eventType is dereferenced directly, so hashing needs a non-null eventType.
        int result = this.eventType.hashCode() * 31;
        result = StringBuilderHelper.c(StringBuilderFactory.c(this.txHash, result, 31), 31, this.blockNumber);
        result = StringBuilderHelper.a(this.logIndex, result, 31);
        result = StringBuilderFactory.b(StringBuilderFactory.c(this.seenAt, result, 31), 31, this.isCredit);
        result = (Double.hashCode(this.amountPoints) + result) * 31;
        result = (Double.hashCode(this.signedAmountPoints) + result) * 31;
        result = StringBuilderFactory.c(this.source, result, 31);
        result = StringBuilderFactory.c(this.subjectAddress, result, 31);
        result = StringBuilderFactory.c(this.billingTxId, result, 31);
        result = StringBuilderFactory.c(this.referenceKey, result, 31);
        result = StringBuilderFactory.c(this.txState, result, 31);
        result = StringBuilderFactory.b(StringBuilderFactory.c(this.currency, result, 31), 31, this.partial);
        result = StringBuilderFactory.b(
                (result + (this.scorePct == null ? 0 : this.scorePct.hashCode())) * 31, 31, this.refunded);
        return result + (this.recordingId != null ? this.recordingId.hashCode() : 0);
    }

    /**
     * Prints every field as name=value in declaration order, with null fields shown as the text
     * null.
     */
    @Override
    public final String toString() {
        return "ChainEvent(eventType=" + this.eventType + ", txHash=" + this.txHash + ", blockNumber=" + this.blockNumber + ", logIndex=" + this.logIndex + ", seenAt=" + this.seenAt + ", isCredit=" + this.isCredit + ", amountPoints=" + this.amountPoints + ", signedAmountPoints=" + this.signedAmountPoints + ", source=" + this.source + ", subjectAddress=" + this.subjectAddress + ", billingTxId=" + this.billingTxId + ", referenceKey=" + this.referenceKey + ", txState=" + this.txState + ", currency=" + this.currency + ", partial=" + this.partial + ", scorePct=" + this.scorePct + ", refunded=" + this.refunded + ", recordingId=" + this.recordingId + ")";
    }
}
