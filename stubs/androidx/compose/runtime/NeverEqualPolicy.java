// Stands in for the Compose runtime's merged mutation-policy singletons under the name the recovered
// files use; INSTANCE$3 is the one they pass to mutableStateOf (structural equality, the default).
package androidx.compose.runtime;

public final class NeverEqualPolicy implements SnapshotMutationPolicy<Object> {
    public static final NeverEqualPolicy INSTANCE$3 = new NeverEqualPolicy();

    private NeverEqualPolicy() {
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    @Override
    public Object merge(Object previous, Object current, Object applied) {
        return null;
    }
}
