/*
 * Open context-menu state holding one packed offset; the constructor refuses an unspecified
 * offset, and equality, hash and text all derive from that offset.
 */
package unnamed;

public final class ContextMenuStateOpen extends ContextMenuState {

    public final long offset;

    public ContextMenuStateOpen(long offset) {
        this.offset = offset;
        if (!PairFactory.isSpecified(offset)) {
            ErrorHelper.fail("ContextMenuState.Status should never be open with an " +
                    "unspecified offset. Use ContextMenuState.Status.Closed instead.");
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContextMenuStateOpen)) return false;
        long otherOffset = ((ContextMenuStateOpen) other).offset;
        // Offsets are compared through OffsetUtils rather than as raw longs, while hashCode hashes
        // the raw bits.
        return OffsetUtils.equals(this.offset, otherOffset);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.offset);
    }

    @Override
    public final String toString() {
        return "Open(offset=" + OffsetUtils.toDisplayString(this.offset) + ")";
    }
}
