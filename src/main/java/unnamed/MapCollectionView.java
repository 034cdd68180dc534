/*
 * Exposes a state-backed map as a mutable Set of its entries, keys or values. Reads go straight to
 * BackingMap, and single-key removals call its remove. Value-based removeAll and each retainAll
 * branch instead stage removals in a StateBuilder over a snapshot, then commit it with an
 * optimistic version check, retrying until no other writer got in between. Iterators walk the
 * entry set of a snapshot taken when iterator() is called, tagged with the mode.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Set view over a backing map: its entries (mode 0), its keys (mode 1) or its values (any other mode).
 * Adding is unsupported; removals are applied to the backing map.
 */
public final class MapCollectionView implements Set, MutableSetMarker {

    /**
     * Only 0 and 1 are tested; every other value behaves as the values view.
     */
    public final int mode;

    /**
     * The view stores no elements of its own, so size, isEmpty and clear are the backing map's,
     * and clearing any of the three views empties the map.
     */
    public final BackingMap backingMap;

    public MapCollectionView(BackingMap map, int mode) {
        this.mode = mode;
        this.backingMap = map;
    }

    @Override
    public final boolean add(Object element) {
        switch (mode) {
            case 0:
                MiscUtils.throwUnsupported();
                throw null;
            case 1:
                MiscUtils.throwUnsupported();
                throw null;
            default:
                MiscUtils.throwUnsupported();
                throw null;
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (mode) {
            case 0:
                MiscUtils.throwUnsupported();
                throw null;
            case 1:
                MiscUtils.throwUnsupported();
                throw null;
            default:
                MiscUtils.throwUnsupported();
                throw null;
        }
    }

    @Override
    public final void clear() {
        backingMap.clear();
    }

    @Override
    public final boolean contains(Object element) {
        int i = this.mode;
        BackingMap map = backingMap;
        switch (i) {
            // An element counts only if it is a Map.Entry that either lacks the EntryMarker type
            // or also carries MutableEntryMarker; then the value stored for its key must equal the
            // entry's value.
            case 0: {
                boolean z = false;
                if ((element instanceof Map.Entry) &&
                        (!(element instanceof EntryMarker) || (element instanceof MutableEntryMarker))) {
                    Map.Entry entry = (Map.Entry) element;
                    z = FlowBuilder.equal(map.get(entry.getKey()), entry.getValue());
                }
                return z;
            }
            case 1:
                return map.containsKey(element);
            default:
                return map.containsValue(element);
        }
    }

    @Override
    public final boolean containsAll(Collection elements) {
        int i = this.mode;
        BackingMap map = backingMap;
        switch (i) {
            case 0: {
                Iterable iterable = (Iterable) elements;
                // An empty collection is trivially contained, so true is returned without
                // iterating.
                if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                    return true;
                }
                Iterator it = iterable.iterator();
                // Stops at the first element not contained and returns false; in this mode each
                // element is cast to Map.Entry before the check.
                do {
                    if (!it.hasNext()) return true;
                } while (contains((Map.Entry) it.next()));
                return false;
            }
            case 1: {
                Iterable iterable = (Iterable) elements;
                if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                    return true;
                }
                Iterator it = iterable.iterator();
                do {
                    if (!it.hasNext()) return true;
                } while (map.containsKey(it.next()));
                return false;
            }
            default: {
                Iterable iterable = (Iterable) elements;
                if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                    return true;
                }
                Iterator it = iterable.iterator();
                do {
                    if (!it.hasNext()) return true;
                } while (map.containsValue(it.next()));
                return false;
            }
        }
    }

    @Override
    public final boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        int i = this.mode;
        BackingMap map = backingMap;
        // In every mode, iteration runs over the snapshot's entry set, and only the tag handed to
        // EntryIterator differs; any mode other than 0 or 1 passes tag 2.
        switch (i) {
            case 0:
                return new EntryIterator(map, ((EntrySetView) map.snapshot().map.entrySet()).iterator(), 0);
            case 1:
                return new EntryIterator(map, ((EntrySetView) map.snapshot().map.entrySet()).iterator(), 1);
            default:
                return new EntryIterator(map, ((EntrySetView) map.snapshot().map.entrySet()).iterator(), 2);
        }
    }

    @Override
    public final boolean remove(Object element) {
        int i = this.mode;
        BackingMap map = backingMap;
        switch (i) {
            case 0:
                // Once the element passes the same type test as contains, the entry is removed by
                // key alone, and its value is never compared; true follows from remove returning
                // non-null.
                if ((element instanceof Map.Entry) &&
                        (!(element instanceof EntryMarker) || (element instanceof MutableEntryMarker))) {
                    if (map.remove(((Map.Entry) element).getKey()) != null) return true;
                }
                return false;
            case 1:
                return map.remove(element) != null;
            default: {
                // Values have no index, so entries are scanned for the first one with an equal
                // value and only that key is removed: removing 1 from {a=1, b=1} leaves {b=1} when
                // a comes first.
                Iterator it = map.entries.iterator();
                Object found = null;
                while (true) {
                    if (!it.hasNext()) break;
                    Object next = it.next();
                    if (FlowBuilder.equal(((Map.Entry) next).getValue(), element)) {
                        found = next;
                        break;
                    }
                }
                Map.Entry entry = (Map.Entry) found;
                if (entry != null) {
                    map.remove(entry.getKey());
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (mode) {
            case 0: {
                boolean removed = false;
                for (Object obj : elements) {
                    // Entries are removed by key alone, ignoring their values, and each element is
                    // cast to Map.Entry.
                    Map.Entry entry = (Map.Entry) obj;
                    boolean value = backingMap.remove(entry.getKey()) != null;
                    // removed latches true after the first successful removal, so the result
                    // reports whether the map changed at all.
                    if (value || removed) removed = true;
                }
                return removed;
            }
            case 1: {
                boolean removed = false;
                for (Object key : (Iterable) elements) {
                    boolean value = backingMap.remove(key) != null;
                    if (value || removed) removed = true;
                }
                return removed;
            }
            default: {
                // Values are gathered into a set first, so each map entry costs one lookup and
                // duplicates in the argument collapse.
                Set valuesToRemove = CollectionUtils.toSet((Iterable) elements);
                boolean removed = false;
                BackingMap map = backingMap;
                // Retry until the new snapshot is committed without a concurrent change.
                while (true) {
                    StateHolder ref = map.ref;
                    StateSnapshot snapshot;
                    int version;
                    // Snapshot and version are read together under the global lock so they belong
                    // to the same state; the version is what the commit step later compares.
                    synchronized (MiscUtils.lock) {
                        StateHolder state = (StateHolder) StateUpdater.current(map.ref);
                        snapshot = (StateSnapshot) state.value;
                        version = state.version;
                    }
                    // Removals are staged in a builder derived from the snapshot just read, and
                    // nothing is written until the commit below.
                    StateBuilder builder = snapshot.builder();
                    Iterator it = map.entries.iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (valuesToRemove.contains(entry.getValue())) {
                            removed = true;
                            builder.remove(entry.getKey());
                        }
                    }
                    StateSnapshot newSnapshot = builder.build();
                    boolean success;
                    // If nothing matched, the rebuilt snapshot equals the old one, and the loop
                    // ends without writing or bumping the version.
                    if (FlowBuilder.equal(newSnapshot, snapshot)) {
                        success = true;
                    } else {
                        WriteSnapshot updateKey;
                        synchronized (StateUpdater.updateLock) {
                            updateKey = StateUpdater.beginUpdate();
                            StateHolder holder = (StateHolder) StateUpdater.applyUpdate(ref, map, updateKey);
                            synchronized (MiscUtils.lock) {
                                // The new snapshot is installed and the version bumped only if the
                                // version is unchanged since it was read; otherwise success stays
                                // false and the whole read, build and commit cycle repeats.
                                if (holder.version == version) {
                                    holder.value = newSnapshot;
                                    holder.version++;
                                    success = true;
                                } else {
                                    success = false;
                                }
                            }
                        }
                        // endUpdate runs once per write attempt, after the update lock is
                        // released, pairing with the beginUpdate above.
                        StateUpdater.endUpdate(updateKey, map);
                    }
                    if (success) {
                        break;
                    }
                }
                return removed;
            }
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        // Mode 0 compares whole entries and mode 1 compares keys, each in its own helper; the
        // values case is handled inline.
        switch (mode) {
            case 0:
                return retainAllEntries(elements);
            case 1:
                return retainAllKeys(elements);
            default: {
                // Inverse of removeAll's value branch: entries whose value is missing from this
                // set are dropped, so retaining an empty collection removes every entry.
                Set valuesToKeep = CollectionUtils.toSet((Iterable) elements);
                boolean removed = false;
                BackingMap map = backingMap;
                // Retry until the new snapshot is committed without a concurrent change.
                while (true) {
                    // ref is captured before the locked read and is later handed to applyUpdate
                    // for the write.
                    StateHolder ref = map.ref;
                    StateSnapshot snapshot;
                    int version;
                    synchronized (MiscUtils.lock) {
                        StateHolder state = (StateHolder) StateUpdater.current(map.ref);
                        snapshot = (StateSnapshot) state.value;
                        version = state.version;
                    }
                    StateBuilder builder = snapshot.builder();
                    Iterator it = map.entries.iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (!valuesToKeep.contains(entry.getValue())) {
                            removed = true;
                            builder.remove(entry.getKey());
                        }
                    }
                    StateSnapshot newSnapshot = builder.build();
                    boolean success;
                    if (FlowBuilder.equal(newSnapshot, snapshot)) {
                        success = true;
                    } else {
                        WriteSnapshot updateKey;
                        synchronized (StateUpdater.updateLock) {
                            updateKey = StateUpdater.beginUpdate();
                            StateHolder holder = (StateHolder) StateUpdater.applyUpdate(ref, map, updateKey);
                            synchronized (MiscUtils.lock) {
                                if (holder.version == version) {
                                    holder.value = newSnapshot;
                                    holder.version++;
                                    success = true;
                                } else {
                                    success = false;
                                }
                            }
                        }
                        StateUpdater.endUpdate(updateKey, map);
                    }
                    if (success) {
                        break;
                    }
                }
                return removed;
            }
        }
    }

    @Override
    public final int size() {
        return backingMap.size();
    }

    @Override
    public final Object[] toArray() {
        return MiscUtils.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return MiscUtils.toArrayTyped(this, array);
    }

    /**
     * Keeps a map entry only when the argument holds an entry with the same key and an equal
     * value. The argument entries are first loaded into a key-to-value lookup, sized from the
     * argument count with a floor of 16.
     */
    private final boolean retainAllEntries(Collection elements) {
        int capacity = LogFieldsKt.mapCapacity(SurfaceListKt.collectionSize((Iterable) elements, 10));
        if (capacity < 16) capacity = 16;
        LinkedHashMap loookupMap = new LinkedHashMap(capacity);
        for (Object obj : (Iterable) elements) {
            Map.Entry entry = (Map.Entry) obj;
            // A later argument entry with the same key overwrites an earlier one: retaining
            // [(a,1), (a,2)] keeps key a only if it maps to 2.
            loookupMap.put(entry.getKey(), entry.getValue());
        }
        boolean removed = false;
        BackingMap map = backingMap;
        // Retry until the new snapshot is committed without a concurrent change.
        while (true) {
            StateHolder ref = map.ref;
            StateSnapshot snapshot;
            int version;
            synchronized (MiscUtils.lock) {
                StateHolder state = (StateHolder) StateUpdater.current(map.ref);
                snapshot = (StateSnapshot) state.value;
                version = state.version;
            }
            StateBuilder builder = snapshot.builder();
            Iterator it = map.entries.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                boolean hasKey = loookupMap.containsKey(entry.getKey());
                // containsKey is tested before get, so a key absent from the lookup is never
                // mistaken for one mapped to a null value.
                boolean shouldKeep = hasKey && FlowBuilder.equal(loookupMap.get(entry.getKey()), entry.getValue());
                if (!shouldKeep) {
                    removed = true;
                    builder.remove(entry.getKey());
                }
            }
            StateSnapshot newSnapshot = builder.build();
            boolean success;
            if (FlowBuilder.equal(newSnapshot, snapshot)) {
                success = true;
            } else {
                WriteSnapshot updateKey;
                synchronized (StateUpdater.updateLock) {
                    updateKey = StateUpdater.beginUpdate();
                    StateHolder holder = (StateHolder) StateUpdater.applyUpdate(ref, map, updateKey);
                    synchronized (MiscUtils.lock) {
                        if (holder.version == version) {
                            holder.value = newSnapshot;
                            // The lookup is built once outside the retry loop and stays valid
                            // across retries, because only the map's snapshot is reread after a
                            // version mismatch.
                            holder.version++;
                            success = true;
                        } else {
                            success = false;
                        }
                    }
                }
                StateUpdater.endUpdate(updateKey, map);
            }
            if (success) {
                break;
            }
        }
        return removed;
    }

    /**
     * Drops each map entry whose key is not in the argument; for example, retaining [a] on {a=1,
     * b=2} leaves {a=1}.
     */
    private final boolean retainAllKeys(Collection elements) {
        Set keysToRetain = CollectionUtils.toSet((Iterable) elements);
        boolean removed = false;
        BackingMap map = backingMap;
        // Retry until the new snapshot is committed without a concurrent change.
        while (true) {
            StateHolder ref = map.ref;
            StateSnapshot snapshot;
            int version;
            synchronized (MiscUtils.lock) {
                StateHolder state = (StateHolder) StateUpdater.current(map.ref);
                snapshot = (StateSnapshot) state.value;
                version = state.version;
            }
            StateBuilder builder = snapshot.builder();
            Iterator it = map.entries.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (!keysToRetain.contains(entry.getKey())) {
                    removed = true;
                    builder.remove(entry.getKey());
                }
            }
            StateSnapshot newSnapshot = builder.build();
            boolean success;
            if (FlowBuilder.equal(newSnapshot, snapshot)) {
                success = true;
            } else {
                WriteSnapshot updateKey;
                synchronized (StateUpdater.updateLock) {
                    updateKey = StateUpdater.beginUpdate();
                    StateHolder holder = (StateHolder) StateUpdater.applyUpdate(ref, map, updateKey);
                    synchronized (MiscUtils.lock) {
                        if (holder.version == version) {
                            holder.value = newSnapshot;
                            holder.version++;
                            success = true;
                        } else {
                            success = false;
                        }
                    }
                }
                StateUpdater.endUpdate(updateKey, map);
            }
            if (success) {
                break;
            }
        }
        return removed;
    }
}
