// Stands in for the Compose runtime's snapshot mutable state (what mutableStateOf returns). Written in Java
// so that one object implements MutableState and every invented state name of the recovered files (they
// cast between them). A write that changes the value announces it (recomposition, snapshotFlow).
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

public class SnapshotMutableStateImpl implements MutableState<Object>, unnamed.MutableStateRef, unnamed.MutableValue<Object>,
        unnamed.ObservableState, unnamed.ObservedState, unnamed.MutableValueState, unnamed.ValueState,
        unnamed.MutableState2<Object>, unnamed.UiState, unnamed.MutableState3 {
    private final SnapshotMutationPolicy<Object> policy;
    private volatile Object current;

    public SnapshotMutableStateImpl(Object value, SnapshotMutationPolicy<Object> policy) {
        this.current = value;
        this.policy = policy;
    }

    public final SnapshotMutationPolicy<Object> getPolicy() {
        return policy;
    }

    @Override
    public Object getValue() {
        Snapshot.recordRead(this);
        return current;
    }

    @Override
    public void setValue(Object value) {
        if (!policy.equivalent(current, value)) {
            current = value;
            StateChanges.changed(this);
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + current + ")";
    }
}
