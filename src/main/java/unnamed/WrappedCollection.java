/*
 * List view over the collection that the owning map tree holds for one key, keeping the tree's
 * total size and its key entry in step with every change. Adding to an empty view puts the
 * collection into the map; emptying it removes the key, so empty collections never stay stored.
 * Sublists are views of the same class that point at a root ancestor; they refresh through it and
 * throw ConcurrentModificationException if the root's collection has been swapped since they were
 * made. Reads call refreshDelegate first so that a root view which emptied can pick up a
 * collection stored later under its key.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedCollection extends AbstractCollection implements List {
    public final MapTree owner;
    /**
     * Assigned the same tree as owner, so size changes made through either field update one
     * counter.
     */
    public final MapTree ancestorDelegate;
    public final Object key;
    public Collection delegate;
    public final WrappedCollection ancestor;
    /**
     * Root's collection as it was when this sublist was made; null for a root view.
     */
    public final Collection expectedDelegate;

    public WrappedCollection(MapTree mapTree, Object obj, List list, WrappedCollection wrappedCollection) {
        this.owner = mapTree;
        this.ancestorDelegate = mapTree;
        this.key = obj;
        this.delegate = list;
        this.ancestor = wrappedCollection;
        this.expectedDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
    }

    @Override
    public final boolean add(Object obj) {
        refreshDelegate();
        // Emptiness is read before adding, so only the first element puts the collection into the
        // map.
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        if (add) {
            this.ancestorDelegate.size++;
            if (isEmpty) {
                putDelegate();
            }
        }
        return add;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        // size() above has already refreshed the delegate. The total grows by the actual change,
        // e.g. 2 elements grown to 5 adds 3.
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            int size2 = this.delegate.size();
            this.owner.size += size2 - size;
            // An empty view that just gained elements must now be registered under its key.
            if (size == 0) {
                putDelegate();
            }
        }
        return addAll;
    }

    @Override
    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            int size2 = this.delegate.size();
            this.ancestorDelegate.size += size2 - size;
            if (size == 0) {
                putDelegate();
            }
        }
        return addAll;
    }

    @Override
    public final void clear() {
        int size = size();
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        // Total shrinks by the whole count removed, and then the now-empty key is dropped.
        this.ancestorDelegate.size -= size;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        refreshDelegate();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshDelegate();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        refreshDelegate();
        // Equality and hash go by the underlying collection, so this view equals any list with the
        // same elements.
        return this.delegate.equals(obj);
    }

    @Override
    public final Object get(int i) {
        refreshDelegate();
        return ((List) this.delegate).get(i);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new WrappedIterator(this);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        refreshDelegate();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        refreshDelegate();
        return new WrappedListIterator(this);
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshDelegate();
        return new WrappedListIterator(this, i);
    }

    @Override
    public final boolean remove(Object obj) {
        refreshDelegate();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            this.ancestorDelegate.size--;
            removeIfEmpty();
        }
        return remove;
    }

    @Override
    public final Object remove(int i) {
        refreshDelegate();
        Object removed = ((List) this.delegate).remove(i);
        // List.remove(int) either removes an element or throws, so the count drops by one without
        // a check.
        this.owner.size--;
        removeIfEmpty();
        return removed;
    }

    @Override
    public final void add(int i, Object obj) {
        refreshDelegate();
        // As in add(Object), emptiness is captured first so that the first insert registers the
        // collection.
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.owner.size++;
        if (isEmpty) {
            putDelegate();
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            int size2 = this.delegate.size();
            // size2 - size is zero or negative here, so the total shrinks by the number removed.
            this.ancestorDelegate.size += size2 - size;
            removeIfEmpty();
        }
        return removeAll;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // A null argument fails here, before any sizes are read.
        if (collection == null) {
            throw new NullPointerException();
        }
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            int size2 = this.delegate.size();
            this.ancestorDelegate.size += size2 - size;
            removeIfEmpty();
        }
        return retainAll;
    }

    @Override
    public final Object set(int i, Object obj) {
        refreshDelegate();
        return ((List) this.delegate).set(i, obj);
    }

    @Override
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final List subList(int i, int i2) {
        refreshDelegate();
        List list = ((List) this.delegate).subList(i, i2);
        // Sublists always point at the root, since a root has no ancestor and a sublist passes on
        // its own, so nested sublists are never chained.
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        // RandomAccess sublists get the RandomAccess variant so callers can still detect fast
        // indexed access.
        if (list instanceof RandomAccess) {
            return new RandomAccessWrappedList(this.owner, this.key, list, wrappedCollection);
        }
        return new WrappedCollection(this.owner, this.key, list, wrappedCollection);
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }

    /**
     * Only the root writes to the map; sublists pass the call up, since the root's collection is
     * the stored one.
     */
    public final void putDelegate() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.putDelegate();
        } else {
            this.ancestorDelegate.map.put(this.key, this.delegate);
        }
    }

    /**
     * A sublist only checks that the root still holds the collection seen at creation. A root that
     * has emptied adopts whatever the map now stores under its key, so adds through another view
     * of the same key are not lost.
     */
    public final void refreshDelegate() {
        Collection collection;
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.refreshDelegate();
            if (wrappedCollection.delegate != this.expectedDelegate) {
                ErrorHelper.throwConcurrentModification();
                return;
            }
            return;
        }
        if (!this.delegate.isEmpty() || (collection = (Collection) this.ancestorDelegate.map.get(this.key)) == null) {
            return;
        }
        this.delegate = collection;
    }

    /**
     * Like putDelegate, this runs at the root, removing the key only once the root's collection is
     * empty.
     */
    public final void removeIfEmpty() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.ancestorDelegate.map.remove(this.key);
        }
    }
}
