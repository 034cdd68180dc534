/*
 * Immutable pair of a tab's left offset and width in pixels, with value equality and hashing.
 * Float.compare and Float.hashCode keep equals and hashCode consistent: NaN equals NaN, while 0.0f
 * and -0.0f differ.
 */
package com.dravodor.motionex.tasks.ui;

public final class TabGeometry {
    public final float leftPx;
    public final float widthPx;

    public TabGeometry(float leftPx, float widthPx) {
        this.leftPx = leftPx;
        this.widthPx = widthPx;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabGeometry)) {
            return false;
        }
        TabGeometry geometry = (TabGeometry) o;
        // Float.compare is used rather than ==, so NaN fields still compare equal and signed zeros
        // compare unequal.
        if (Float.compare(leftPx, geometry.leftPx) != 0) {
            return false;
        }
        return Float.compare(widthPx, geometry.widthPx) == 0;
    }

    @Override
    public final int hashCode() {
        // For example, TabGeometry(0f, 0f) hashes to 0*31 + 0 = 0, since Float.hashCode(0f) is 0.
        int hash = Float.hashCode(leftPx) * 31;
        return Float.hashCode(widthPx) + hash;
    }

    @Override
    public final String toString() {
        return "TabGeometry(leftPx=" + leftPx + ", widthPx=" + widthPx + ")";
    }
}
