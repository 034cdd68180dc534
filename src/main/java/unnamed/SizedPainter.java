/*
 * Base for painters that keep an intrinsic size packed into one long, with width in the high 32
 * bits and height in the low 32, and fit it to packed constraints. Either setter recomputes the
 * clamped width, height and centering offset, but only when its value actually changes.
 */
package unnamed;

public abstract class SizedPainter {

    public long packedSize = MiscUtils.packInts(0, 0);

    public int width;

    public int height;

    public long offset = 0L;

    public long constraints = ConstraintDefaults.unspecified;

    /**
     * Returns the unclamped intrinsic width, not the clamped width field.
     */
    public final int getPackedWidth() {
        return (int) (this.packedSize >> 32);
    }

    public abstract void drawPainter(long size, float alpha, CameraEvent colorFilter);

    public Object getData() {
        return null;
    }

    public abstract int measureWidth(MeasureScope measurable);

    public final void updateSizeAndOffset() {
        int clampedWidth = ResultUtils.clamp((int) (packedSize >> 32),
                PackedSizeBits.minWidth(constraints), PackedSizeBits.maxWidth(constraints));
        this.width = clampedWidth;

        int intrinsicHeight = (int) (packedSize & 0xffffffffL);
        int clampedHeight = ResultUtils.clamp(intrinsicHeight,
                PackedSizeBits.minHeight(constraints), PackedSizeBits.maxHeight(constraints));
        this.height = clampedHeight;

        // The offset centres the intrinsic size in the clamped box: an intrinsic width of 100 with
        // a max width of 80 gives width 80 and x offset (80-100)/2 = -10.
        this.offset = PointUtils.pointOf(
                (clampedWidth - (int) (packedSize >> 32)) / 2,
                (clampedHeight - (int) (packedSize & 0xffffffffL)) / 2);
    }

    public final void setPackedSize(long intSize) {
        if (!PackedLongUtils.equalsPacked(this.packedSize, intSize)) {
            this.packedSize = intSize;
            updateSizeAndOffset();
        }
    }

    public final void setConstraints(long constraints) {
        if (!PackedSizeBits.equal(this.constraints, constraints)) {
            this.constraints = constraints;
            updateSizeAndOffset();
        }
    }
}
