/*
 * Timestamp holder ordered by timeUs alone via Long.compare, ignoring its entries list; timeUs
 * starts at -9223372036854775807.
 */
package unnamed;

import java.util.ArrayList;

public final class SortableTimestamp implements Comparable {
    public long timeUs = -9223372036854775807L;
    public final ArrayList entries = new ArrayList<>();

    @Override
    public final int compareTo(Object p1) {
        SortableTimestamp other = (SortableTimestamp) p1;
        return Long.compare(this.timeUs, other.timeUs);
    }
}
