/*
 * Value holder for five colors packed as longs, with equality and hashing defined over all five.
 */
package unnamed;

public final class ColorSet {
    public final long outline;
    public final long primary;
    public final long secondary;
    public final long surface;
    public final long tertiary;

    public ColorSet(long primary, long secondary, long tertiary, long surface, long outline) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.surface = surface;
        this.outline = outline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ColorSet)) {
            return false;
        }
        ColorSet colorSet = (ColorSet) obj;
        // Compares each field through ColorCompare.sameColor rather than ==, and all five must
        // match.
        return ColorCompare.sameColor(this.primary, colorSet.primary) && ColorCompare.sameColor(this.secondary, colorSet.secondary) && ColorCompare.sameColor(this.tertiary, colorSet.tertiary) && ColorCompare.sameColor(this.surface, colorSet.surface) && ColorCompare.sameColor(this.outline, colorSet.outline);
    }

    @Override
    public final int hashCode() {
        // Folds primary, secondary, tertiary and surface through StringBuilderHelper.combine with
        // multiplier 31, then adds the outline hash last. If fields change, keep this aligned with
        // equals.
        return Long.hashCode(this.outline) + StringBuilderHelper.combine(StringBuilderHelper.combine(StringBuilderHelper.combine(Long.hashCode(this.primary) * 31, 31, this.secondary), 31, this.tertiary), 31, this.surface);
    }
}
