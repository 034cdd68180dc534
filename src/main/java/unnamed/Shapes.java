/*
 * Value type holding five shape slots, from extra small to extra large. Equality, the hash and the
 * text form are all built from all five slots.
 */
package unnamed;

public final class Shapes {
    public final Shape extraSmall;
    public final Shape small;
    public final Shape medium;
    public final Shape large;
    public final Shape extraLarge;

    // Bits 2, 4 and 8 of the mask select the default small, medium and large shapes.
    public Shapes(Shape small, Shape medium, Shape large, int i) {
        // Extra small and extra large always take the ShapeDefaults values; no parameter sets
        // them.
        Shape extraSmall = ShapeDefaults.extraSmall;
        // For example, a mask of 6 replaces small and medium with the defaults but keeps the given
        // large.
        Shape shape = (i & 2) != 0 ? ShapeDefaults.small : small;
        Shape shape2 = (i & 4) != 0 ? ShapeDefaults.medium : medium;
        Shape shape3 = (i & 8) != 0 ? ShapeDefaults.large : large;
        Shape extraLarge = ShapeDefaults.extraLarge;
        this.extraSmall = extraSmall;
        this.small = shape;
        this.medium = shape2;
        this.large = shape3;
        this.extraLarge = extraLarge;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shapes)) {
            return false;
        }
        Shapes shapes = (Shapes) obj;
        // Compares the slots with FlowBuilder.areEqual in size order and stops at the first
        // mismatch.
        return FlowBuilder.areEqual(this.extraSmall, shapes.extraSmall) && FlowBuilder.areEqual(this.small, shapes.small) && FlowBuilder.areEqual(this.medium, shapes.medium) && FlowBuilder.areEqual(this.large, shapes.large) && FlowBuilder.areEqual(this.extraLarge, shapes.extraLarge);
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier hash over all five slots, starting from extraSmall. Every slot
        // must be non-null here, because hashCode is called on each one directly.
        return this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", extraLarge=" + this.extraLarge + ')';
    }
}
