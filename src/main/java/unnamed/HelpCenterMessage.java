/*
 * Immutable help center message holding an id, type, body and locale, optional English translation
 * fields, author and event details, attachments and a creation time. The constructor rejects nulls
 * in the six required fields, and equals and hashCode both cover all thirteen fields in
 * constructor parameter order.
 */
package unnamed;

import java.util.List;

public final class HelpCenterMessage {
    public static final HelpCenterMessageCompanion Companion = new HelpCenterMessageCompanion();
    public final List attachments;
    public final String authorDisplayName;
    public final String body;
    public final String createdAt;
    public final String englishBody;
    public final String englishLocale;
    public final EventData eventData;
    public final String eventType;
    public final String id;
    public final boolean legacyHasTranslatedBody;
    public final String locale;
    public final Boolean translationPending;
    public final HelpCenterMessageType type;

    public HelpCenterMessage(String id, HelpCenterMessageType type, String body, String locale, String englishBody, String englishLocale, Boolean translationPending, boolean legacyHasTranslatedBody, String authorDisplayName, String eventType, EventData eventData, List attachments, String createdAt) {
        // id, type, body, locale, attachments and createdAt must be non-null; the English fields,
        // translation flag, author, event type and event data may be null, and hashCode
        // null-guards only those optional ones.
        id.getClass();
        type.getClass();
        body.getClass();
        locale.getClass();
        attachments.getClass();
        createdAt.getClass();
        this.id = id;
        this.type = type;
        this.body = body;
        this.locale = locale;
        this.englishBody = englishBody;
        this.englishLocale = englishLocale;
        this.translationPending = translationPending;
        this.legacyHasTranslatedBody = legacyHasTranslatedBody;
        this.authorDisplayName = authorDisplayName;
        this.eventType = eventType;
        this.eventData = eventData;
        this.attachments = attachments;
        this.createdAt = createdAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HelpCenterMessage)) {
            return false;
        }
        HelpCenterMessage other = (HelpCenterMessage) obj;
        // The type is compared by reference, the single primitive boolean with ==, and every other
        // field through FlowBuilder.equal.
        return FlowBuilder.equal(this.id, other.id) && this.type == other.type && FlowBuilder.equal(this.body, other.body) && FlowBuilder.equal(this.locale, other.locale) && FlowBuilder.equal(this.englishBody, other.englishBody) && FlowBuilder.equal(this.englishLocale, other.englishLocale) && FlowBuilder.equal(this.translationPending, other.translationPending) && this.legacyHasTranslatedBody == other.legacyHasTranslatedBody && FlowBuilder.equal(this.authorDisplayName, other.authorDisplayName) && FlowBuilder.equal(this.eventType, other.eventType) && FlowBuilder.equal(this.eventData, other.eventData) && FlowBuilder.equal(this.attachments, other.attachments) && FlowBuilder.equal(this.createdAt, other.createdAt);
    }

    public final int hashCode() {
        // The hash is seeded with id, then type, multiplying by 31 between fields like the rest of
        // the chain; for example, an id hash of 1 and a type hash of 5 give (5 + 31) * 31 = 1116
        // before body is mixed in.
        int hashCode = (this.type.hashCode() + (this.id.hashCode() * 31)) * 31;
        int c = StringBuilderFactory.mixString(this.locale, StringBuilderFactory.mixString(this.body, hashCode, 31), 31);
        String str = this.englishBody;
        int i = 0;
        // Each optional field adds 0 when null, so a message with no English body hashes as if
        // that field's hash were 0.
        int hashCode2 = (c + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.englishLocale;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool = this.translationPending;
        int hashCode4 = bool == null ? 0 : bool.hashCode();
        int b = StringBuilderFactory.mixBoolean((hashCode3 + hashCode4) * 31, 31, this.legacyHasTranslatedBody);
        String str3 = this.authorDisplayName;
        int hashCode5 = (b + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.eventType;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        EventData data = this.eventData;
        if (data != null) {
            i = data.hashCode();
        }
        // Attachments and then createdAt are folded in last, matching their place at the end of
        // equals.
        return this.createdAt.hashCode() + ((this.attachments.hashCode() + ((hashCode6 + i) * 31)) * 31);
    }

    public final String toString() {
        // Field labels and values are passed in output order, so adding a field means inserting
        // its label and value at the matching point in this sequence.
        StringBuilder sb = new StringBuilder("HelpCenterMessage(id=");
        sb.append(this.id);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", body=");
        StringBuilderHelper.appendPair(sb, this.body, ", locale=", this.locale, ", englishBody=");
        StringBuilderHelper.appendPair(sb, this.englishBody, ", englishLocale=", this.englishLocale, ", translationPending=");
        sb.append(this.translationPending);
        sb.append(", legacyHasTranslatedBody=");
        sb.append(this.legacyHasTranslatedBody);
        sb.append(", authorDisplayName=");
        StringBuilderHelper.appendPair(sb, this.authorDisplayName, ", eventType=", this.eventType, ", eventData=");
        sb.append(this.eventData);
        sb.append(", attachments=");
        sb.append(this.attachments);
        sb.append(", createdAt=");
        return Mode.finish(sb, this.createdAt, ")");
    }
}
