/*
 * A serialized ticket list entry whose constructor takes a bitmask of the fields present in the
 * input. Nine fields are required and the two closing dates are optional, defaulting to null.
 * equals, hashCode and toString cover all eleven fields in declaration order.
 */
package unnamed;

public final class HelpCenterTicketListItem {
    public static final TicketListItemCompanion Companion = new TicketListItemCompanion();
    public final String id;
    public final String ticketNo;
    public final String product;
    public final ProblemType problemType;
    public final TicketStatus status;
    public final StatusBucket statusBucket;
    public final boolean hasUnread;
    public final String createdAt;
    public final String updatedAt;
    public final String resolvedAt;
    public final String closedAt;

    public HelpCenterTicketListItem(int seenFields, String id, String ticketNo, String product, ProblemType problemType, TicketStatus status, StatusBucket statusBucket, boolean hasUnread, String createdAt, String updatedAt, String resolvedAt, String closedAt) {
        // The low nine bits (mask 511) must all be set; otherwise throwMissingFieldException
        // reports the mask against 511 using the serializer's descriptor.
        if (511 != (seenFields & 511)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 511, TicketListItemSerializer.INSTANCE.getDescriptor());
            // The throw ends this path for the compiler, so the final fields need no assignment
            // when a required field is missing.
            throw null;
        }
        this.id = id;
        this.ticketNo = ticketNo;
        this.product = product;
        this.problemType = problemType;
        this.status = status;
        this.statusBucket = statusBucket;
        this.hasUnread = hasUnread;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // Bit 512 gates resolvedAt and bit 1024 gates closedAt: a seenFields of 1023 keeps
        // resolvedAt and nulls closedAt, while 511 nulls both, whatever values were passed.
        if ((seenFields & 512) == 0) {
            this.resolvedAt = null;
        } else {
            this.resolvedAt = resolvedAt;
        }
        if ((seenFields & 1024) == 0) {
            this.closedAt = null;
        } else {
            this.closedAt = closedAt;
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HelpCenterTicketListItem)) {
            return false;
        }
        HelpCenterTicketListItem item = (HelpCenterTicketListItem) other;
        // problemType and statusBucket are compared by identity; the other fields go through
        // FlowBuilder.areEqual.
        return FlowBuilder.areEqual(id, item.id) && FlowBuilder.areEqual(ticketNo, item.ticketNo) && FlowBuilder.areEqual(product, item.product) && problemType == item.problemType && FlowBuilder.areEqual(status, item.status) && statusBucket == item.statusBucket && hasUnread == item.hasUnread && FlowBuilder.areEqual(createdAt, item.createdAt) && FlowBuilder.areEqual(updatedAt, item.updatedAt) && FlowBuilder.areEqual(resolvedAt, item.resolvedAt) && FlowBuilder.areEqual(closedAt, item.closedAt);
    }

    public final int hashCode() {
        // Fields fold into a 31-multiplier chain in declaration order; status contributes its
        // value field, and id is dereferenced directly, so only the two optional dates are
        // null-guarded, each adding 0 when null.
        int statusHash = StringBuilderFactory.hashWith(status.value, (problemType.hashCode() + StringBuilderFactory.hashWith(product, StringBuilderFactory.hashWith(ticketNo, id.hashCode() * 31, 31), 31)) * 31, 31);
        int unreadHash = StringBuilderFactory.hashWithBoolean((statusBucket.hashCode() + statusHash) * 31, 31, hasUnread);
        int datesHash = StringBuilderFactory.hashWith(updatedAt, StringBuilderFactory.hashWith(createdAt, unreadHash, 31), 31);
        String resolved = resolvedAt;
        int hashCode = (datesHash + (resolved == null ? 0 : resolved.hashCode())) * 31;
        String closed = closedAt;
        return hashCode + (closed != null ? closed.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = StringBuilderFactory.startBuilder("HelpCenterTicketListItem(id=", id, ", ticketNo=", ticketNo, ", product=");
        builder.append(product);
        builder.append(", problemType=");
        builder.append(problemType);
        builder.append(", status=");
        builder.append(status);
        builder.append(", statusBucket=");
        builder.append(statusBucket);
        builder.append(", hasUnread=");
        builder.append(hasUnread);
        builder.append(", createdAt=");
        builder.append(createdAt);
        builder.append(", updatedAt=");
        // The helpers append updatedAt, resolvedAt and closedAt with their labels and the closing
        // parenthesis.
        StringBuilderHelper.appendFields(builder, updatedAt, ", resolvedAt=", resolvedAt, ", closedAt=");
        return StringBuilders.finish(builder, closedAt, ")");
    }
}
