// Stands in for the Compose runtime's ParcelableSnapshotMutableState (the Android mutableStateOf result).
package androidx.compose.runtime;

public final class ParcelableSnapshotMutableState extends SnapshotMutableStateImpl {
    public ParcelableSnapshotMutableState(Object value, SnapshotMutationPolicy<Object> policy) {
        super(value, policy);
    }
}
