/*
 * An immutable set view of a HashTrieMap's keys: size and membership go straight to the map, and
 * iteration goes to an OrderedSetIterator that starts at the lower element.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends AbstractSetBase implements ImmutableSet {

    public static final MapKeySet EMPTY;

    static {
        // The shared empty set uses the same end marker for both bounds and the empty trie map.
        MediaUtils marker = MediaUtils.END_MARKER;
        EMPTY = new MapKeySet(marker, marker, HashTrieMap.EMPTY);
    }

    public final HashTrieMap map;

    public MapKeySet(Object lower, Object upper, HashTrieMap map) {
        this.lower = lower;
        this.upper = upper;
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        return new OrderedSetIterator(this.lower, this.map);
    }
    public final Object lower;
    public final Object upper;
}
