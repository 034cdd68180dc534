/*
 * Immutable triple of a WeakReference, a Map and a long version; garbage collection may clear the
 * reference's target.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakKeyEntry {
    public final WeakReference key;
    public final Map value;
    public final long version;

    public WeakKeyEntry(WeakReference weakReference, Map map, long version) {
        this.key = weakReference;
        this.value = map;
        this.version = version;
    }
}
