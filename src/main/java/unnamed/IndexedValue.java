/*
 * Pairs a mutable value with a fixed index and owner, both set at construction.
 */
package unnamed;

public final class IndexedValue {

    public Object value;
    public final int index;
    public final Owner owner;

    public IndexedValue(Owner recorder, int id, Object value) {
        this.owner = recorder;
        this.index = id;
        this.value = value;
    }
}
