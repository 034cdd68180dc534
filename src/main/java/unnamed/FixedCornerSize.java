/*
 * Corner size held as a fixed value in dp, converted to pixels through the supplied Density;
 * equality and hashing both go by that single float.
 */
package unnamed;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float f) {
        this.size = f;
    }

    /**
     * The long argument is ignored, so the result depends only on size and density, never on the
     * shape's dimensions.
     */
    @Override
    public final float toPx(long j, Density density) {
        return density.toPx(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Sizes are compared exactly, so equal objects always have equal hash codes.
        return (obj instanceof FixedCornerSize) && Float.compare(this.size, ((FixedCornerSize) obj).size) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    /**
     * Prints with a ".dp" suffix, e.g. size 4.0 gives "CornerSize(size = 4.0.dp)".
     */
    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
