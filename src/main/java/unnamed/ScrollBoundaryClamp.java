/*
 * A scroll spec pairing a fixed tween easing with a position clamp.
 */
package unnamed;

public final class ScrollBoundaryClamp implements ScrollSpec {
    public final EasedAnimationSpec easing;

    public ScrollBoundaryClamp() {
        this.easing = FlowUtils.tween(125, 0, new BezierEasing(0.25f, 0.1f, 0.25f, 1.0f), 2);
    }

    @Override
    public final float clampDelta(float position, float dragDelta, float size) {
        float distance = Math.abs(position + dragDelta - position);
        float slowRegion = 0.3f * size - 0.0f * distance;
        float clamped = slowRegion;
        // distance is effectively |dragDelta| and slowRegion is 0.3 × size; for size 100, a drag
        // of 10 returns position − 30, and a drag of 80 returns position − 20.
        if (distance <= size && size - slowRegion < distance) {
            clamped = size - distance;
        }
        return position - clamped;
    }

    @Override
    public final Anchor getEasing() {
        return this.easing;
    }
}
