/*
 * Value pairing an attachment part number with its etag, with equality, hashing and text form over
 * both fields. The two-argument constructor is for direct use and rejects a null etag; the
 * mask-taking constructor fails with a missing-field exception unless both fields were seen.
 */
package unnamed;

public final class HelpCenterCompletedAttachmentPart {
    public static final HelpCenterCompletedAttachmentPartCompanion Companion = new HelpCenterCompletedAttachmentPartCompanion();
    public final String etag;
    public final int partNumber;

    public HelpCenterCompletedAttachmentPart(int partNumber, String etag) {
        etag.getClass();
        this.partNumber = partNumber;
        this.etag = etag;
    }

    public HelpCenterCompletedAttachmentPart(String etag, int seenMask, int partNumber) {
        // Both low bits must be set, one for each field; a mask of 1 or 2 reaches the exception,
        // while 3 or 7 passes.
        if (3 == (seenMask & 3)) {
            this.partNumber = partNumber;
            this.etag = etag;
            return;
        }
        kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 3, CompletedAttachmentPartSerializer.descriptor);
        throw null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HelpCenterCompletedAttachmentPart)) {
            return false;
        }
        HelpCenterCompletedAttachmentPart other = (HelpCenterCompletedAttachmentPart) obj;
        if (this.partNumber != other.partNumber) {
            return false;
        }
        return FlowBuilder.equal(this.etag, other.etag);
    }

    public final int hashCode() {
        // The part number's hash is multiplied by 31 and the etag hash is added; for example, part
        // 2 gives 62 plus etag.hashCode().
        return this.etag.hashCode() + (Integer.hashCode(this.partNumber) * 31);
    }

    public final String toString() {
        return "HelpCenterCompletedAttachmentPart(partNumber=" + this.partNumber + ", etag=" + this.etag + ")";
    }
}
