package unnamed;

/**
 * Notification record with an optional deep link. Equality, hashing and toString cover all six
 * fields.
 */
public final class NotificationItem {

    public static final NotificationItemCompanion Companion = new NotificationItemCompanion();

    /**
     * Serializer slots follow field order. Only slot 1 (kind) has its own serializer, created
     * lazily on first use; null slots have none.
     */
    public static final LazyValue[] $childSerializers = new LazyValue[]{
            null, StdlibHelpers.lazy(LazyMode.PUBLICATION, new IndexedProvider(15)), null, null, null, null};

    public final String id;

    public final NotificationKind kind;

    public final String title;

    public final String body;

    public final String receivedAt;

    public final String deepLink;

    /**
     * Deserialization constructor. Each bit of seen marks a field that was present. 0x1F is bits 0
     * to 4, so id, kind, title, body and receivedAt must all be present or throwMissingFields is
     * called. Bit 0x20 is deepLink, which is optional and becomes null when absent.
     */
    public NotificationItem(int seen, String id, NotificationKind kind, String title, String body, String receivedAt, String deepLink) {
        if (0x1F != (seen & 0x1F)) {
            SerializationHelpers.throwMissingFields(seen, 0x1F, NotificationItemSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.body = body;
        this.receivedAt = receivedAt;
        if ((seen & 0x20) == 0) {
            this.deepLink = null;
        }
        else {
            this.deepLink = deepLink;
        }
    }

    public NotificationItem(String id, NotificationKind kind, String title, String body, String receivedAt, String deepLink) {
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.body = body;
        this.receivedAt = receivedAt;
        this.deepLink = deepLink;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationItem)) {
            return false;
        }
        if (!Objects2.areEqual(this.id, ((NotificationItem)other).id)) {
            return false;
        }
        if (this.kind != ((NotificationItem)other).kind) {
            return false;
        }
        if (!Objects2.areEqual(this.title, ((NotificationItem)other).title)) {
            return false;
        }
        if (!Objects2.areEqual(this.body, ((NotificationItem)other).body)) {
            return false;
        }
        if (!Objects2.areEqual(this.receivedAt, ((NotificationItem)other).receivedAt)) {
            return false;
        }
        if (!Objects2.areEqual(this.deepLink, ((NotificationItem)other).deepLink)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 before the next field is added. id and kind must be non-null
        // here, while a null deepLink adds 0.
        int hashCode = this.id.hashCode() * 31;
        int hashCode2 = (this.kind.hashCode() + hashCode) * 31;
        int hashCode3 = HashHelpers.combine(this.title, hashCode2, 31);
        int hashCode4 = HashHelpers.combine(this.body, hashCode3, 31);
        int hashCode5 = HashHelpers.combine(this.receivedAt, hashCode4, 31);
        String deepLink = this.deepLink;
        return hashCode5 + (deepLink == null ? 0 : deepLink.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NotificationItem(id=");
        builder.append(this.id);
        builder.append(", kind=");
        builder.append(this.kind);
        builder.append(", title=");
        StringHelpers.appendAll(builder, this.title, ", body=", this.body, ", receivedAt=");
        return builder.append(this.receivedAt).append(", deepLink=").append(this.deepLink).append(")").toString();
    }
}
