/*
 * A state record holding list data along with generation and version counters. assign copies all
 * three fields from another record under the shared snapshot lock, and create starts a new record
 * from the same data.
 */
package unnamed;

public final class SnapshotState extends StateRecordBase {

    public ImmutableListData data;

    public int generation;

    public int version;

    public SnapshotState(ImmutableListData modifier) {
        this.data = modifier;
    }

    @Override
    public final void assign(StateRecordBase state) {
        synchronized (Snapshots.lock) {
            state.getClass();
            this.data = ((SnapshotState) state).data;
            this.generation = ((SnapshotState) state).generation;
            this.version = ((SnapshotState) state).version;
        }
    }

    @Override
    public final StateRecordBase create() {
        // Only data is carried over; generation and version start at 0 in the new record.
        return new SnapshotState(this.data);
    }
}
