/*
 * Immutable record tying a numeric id to a transport context and an event, with equality, hashing
 * and text over all three.
 */
package unnamed;

public final class PersistedEvent {
    public final EventTag event;
    public final long id;
    public final EventQuery transportContext;

    public PersistedEvent(long id, EventQuery transportContext, EventTag event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent other = (PersistedEvent) obj;
            // The context and the event are dereferenced without null checks, here and in
            // hashCode, so both must be non-null.
            if (this.id == other.id && this.transportContext.equals(other.transportContext) && this.event.equals(other.event)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        long j = this.id;
        // The id is folded into an int by XOR-ing its high and low halves, then each field is
        // XOR-ed in and multiplied by the prime 1000003. For example, id 1 gives 1 ^ 1000003 =
        // 1000002, times 1000003, before the context hash is mixed in.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
