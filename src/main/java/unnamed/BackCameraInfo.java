/*
 * Immutable value describing one back-facing camera: its id, an equivalent focal length, optional
 * lower and upper zoom-ratio bounds, and flags for logical, record-capable and color-capable.
 * Equality, hashing and the text form all cover the same seven fields, in the order the
 * constructor takes them.
 */
package unnamed;

public final class BackCameraInfo {
    public final float equivFocalMm;
    public final String id;
    public final boolean isColorCapable;
    public final boolean isLogical;
    public final boolean isRecordCapable;
    public final Float zoomRatioLower;
    public final Float zoomRatioUpper;

    public BackCameraInfo(String id, float equivFocalMm, boolean isLogical, Float zoomRatioLower, Float zoomRatioUpper, boolean isRecordCapable, boolean isColorCapable) {
        // A null id fails here with a NullPointerException, and hashCode relies on that because it
        // calls id.hashCode without a check; the two zoom bounds may be null.
        id.getClass();
        this.id = id;
        this.equivFocalMm = equivFocalMm;
        this.isLogical = isLogical;
        this.zoomRatioLower = zoomRatioLower;
        this.zoomRatioUpper = zoomRatioUpper;
        this.isRecordCapable = isRecordCapable;
        this.isColorCapable = isColorCapable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackCameraInfo)) {
            return false;
        }
        BackCameraInfo other = (BackCameraInfo) obj;
        // Focal lengths are compared with Float.compare rather than ==, so NaN matches NaN while
        // 0.0f and -0.0f count as different.
        return FlowBuilder.equal(this.id, other.id) && Float.compare(this.equivFocalMm, other.equivFocalMm) == 0 && this.isLogical == other.isLogical && FlowBuilder.equal(this.zoomRatioLower, other.zoomRatioLower) && FlowBuilder.equal(this.zoomRatioUpper, other.zoomRatioUpper) && this.isRecordCapable == other.isRecordCapable && this.isColorCapable == other.isColorCapable;
    }

    public final int hashCode() {
        int b = StringBuilderFactory.mixBoolean(Mode.hashFloat(this.equivFocalMm, this.id.hashCode() * 31, 31), 31, this.isLogical);
        Float lower = this.zoomRatioLower;
        int i = 0;
        // A null lower bound contributes 0, and a present one adds its Float hash, before the
        // running value is multiplied by 31.
        int hashCode = (b + (lower == null ? 0 : lower.hashCode())) * 31;
        Float upper = this.zoomRatioUpper;
        if (upper != null) {
            i = upper.hashCode();
        }
        // The color flag's hash is added last without a multiplier, which closes the 31-based
        // chain that follows the field order of equals.
        return Boolean.hashCode(this.isColorCapable) + StringBuilderFactory.mixBoolean((hashCode + i) * 31, 31, this.isRecordCapable);
    }

    public final String toString() {
        return "BackCameraInfo(id=" + this.id + ", equivFocalMm=" + this.equivFocalMm + ", isLogical=" + this.isLogical + ", zoomRatioLower=" + this.zoomRatioLower + ", zoomRatioUpper=" + this.zoomRatioUpper + ", isRecordCapable=" + this.isRecordCapable + ", isColorCapable=" + this.isColorCapable + ")";
    }
}
