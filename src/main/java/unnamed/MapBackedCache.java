/*
 * Backs an AbstractCache with a HashMap for entry lookup; removal runs the base class logic first
 * and then drops the key from the map.
 */
package unnamed;

import java.util.HashMap;

public final class MapBackedCache extends AbstractCache {
  public final HashMap entries = new HashMap();

  @Override
  public final CacheEntry getEntry(Object key) {
    return (CacheEntry) entries.get(key);
  }

  @Override
  public final Object removeEntry(Object obj) {
    Object removed = super.removeEntry(obj);
    entries.remove(obj);
    return removed;
  }
}
