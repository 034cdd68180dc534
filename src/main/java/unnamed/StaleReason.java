/*
 * An upload outcome carrying a reason string. Instances are equal when their reasons are equal,
 * the hash is the reason's hash, and toString renders Stale(reason=...).
 */
package unnamed;

public final class StaleReason extends UploadOutcome {
    public final String reason;

    public StaleReason(String reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof StaleReason && this.reason.equals(((StaleReason)other).reason);
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Stale(reason=" + this.reason + ")";
    }
}
