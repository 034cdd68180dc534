/*
 * Immutable record of a key that arrived twice with two values; toException turns it into an
 * IllegalArgumentException whose message names the key against both the old and the new value.
 */
package unnamed;

public final class ConflictingEntry {
    public final Object key;
    public final Object oldValue;
    public final Object newValue;

    public ConflictingEntry(Object obj, Object obj2, Object obj3) {
        this.key = obj;
        this.oldValue = obj2;
        this.newValue = obj3;
    }

    /**
     * Formats as "Multiple entries with same key: k=old and k=new", repeating the key on each
     * side.
     */
    public final IllegalArgumentException toException() {
        return new IllegalArgumentException("Multiple entries with same key: " + this.key + "=" + this.oldValue + " and " + this.key + "=" + this.newValue);
    }
}
