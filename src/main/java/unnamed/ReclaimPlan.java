/*
 * Immutable result describing a reclaim: the victims list, the number of bytes freed and whether
 * that covers the need, with equality, hashing and text over all three fields.
 */
package unnamed;

import java.util.List;

public final class ReclaimPlan {
    public final List victims;
    public final long freedBytes;
    public final boolean coversNeed;

    public ReclaimPlan(long freedBytes, List victims, boolean coversNeed) {
        // The list reference is stored as given; equals and hashCode call methods on it directly,
        // so it must be non-null.
        this.victims = victims;
        this.freedBytes = freedBytes;
        this.coversNeed = coversNeed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReclaimPlan)) {
            return false;
        }
        ReclaimPlan plan = (ReclaimPlan) obj;
        return this.victims.equals(plan.victims) && this.freedBytes == plan.freedBytes && this.coversNeed == plan.coversNeed;
    }

    public final int hashCode() {
        // The victims hash times 31 is combined with freedBytes through mixLong, and the boolean's
        // hash is added last.
        int c = StringBuilderHelper.mixLong(this.victims.hashCode() * 31, 31, this.freedBytes);
        return Boolean.hashCode(this.coversNeed) + c;
    }

    public final String toString() {
        return "ReclaimPlan(victims=" + this.victims + ", freedBytes=" + this.freedBytes + ", coversNeed=" + this.coversNeed + ")";
    }
}
