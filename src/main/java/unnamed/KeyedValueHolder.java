/*
 * Holds a key, an active flag that starts true, and an EntryList built from the store's map entry
 * for that key (null if absent) and a store-bound EntryFactory.
 */
package unnamed;

import java.util.Map;

public final class KeyedValueHolder {
    public final Object key;
    public boolean active;
    public final EntryList entries;


    public KeyedValueHolder(Store store, Object key){
        this.key = key;
        this.active = true;
        Map value = (Map) store.map.get(key);
        EntryFactory entries = new EntryFactory(9, store);
        DefaultValue defaultValue = Defaults.DEFAULT;
        this.entries = new EntryList(value,entries);
    }

}
