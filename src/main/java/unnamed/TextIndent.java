package unnamed;

public final class TextIndent {
    /**
     * Zero for both first and remaining lines; used as the fallback when an indent is missing.
     */
    public static final TextIndent NONE = new TextIndent(UploadSupport.sp(0), UploadSupport.sp(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        // Unit values are compared through TextUnits.isEqual, not ==.
        if (!TextUnits.isEqual(this.firstLine, textIndent.firstLine)) {
            return false;
        }
        long restLine = this.restLine;
        long otherRestLine = textIndent.restLine;
        return TextUnits.isEqual(restLine, otherRestLine);
    }

    @Override
    public final int hashCode() {
        TextUnitType[] types = TextUnits.TYPES;
        // Hash of the raw longs: firstLine's hash times 31 plus restLine's hash.
        return Long.hashCode(this.restLine) + Long.hashCode(this.firstLine) * 31;
    }

    @Override
    public final String toString() {
        return "TextIndent(firstLine=" + TextUnits.describe(this.firstLine) + ", restLine=" + TextUnits.describe(this.restLine) + ')';
    }
}
