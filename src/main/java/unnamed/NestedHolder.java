package unnamed;

/** A holder of a captured value (DispatchTask kind 21 hands on inner.value). */
public final class NestedHolder {
    public final ValueRef inner = new ValueRef();
}
