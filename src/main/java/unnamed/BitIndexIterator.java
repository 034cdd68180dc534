/*
 * Walks positions packed in one int, returning source.elementAt of each cast to
 * elementType.javaClass; the low five bits give the first index, and the bits from index+5 upward
 * mark later ones.
 */
package unnamed;

import java.util.Iterator;

public final class BitIndexIterator implements Iterator {
    public final IndexedSource source;
    public final ElementType elementType;
    public int index;
    public int bits;

    public BitIndexIterator(IndexedSource source, ElementType kclass, int i) {
        this.source = source;
        this.elementType = kclass;
        this.index = i & 31;
        // From index 27 the shift reaches 32, which Java reduces modulo 32, so no later positions
        // are read.
        this.bits = this.index >= 27 ? 0 : i >>> (this.index + 5);
    }

    @Override
    public final boolean hasNext() {
        return this.index >= 0;
    }

    @Override
    public final Object next() {
        int current = this.index;
        Object obj = this.source.elementAt(current);
        Object element = this.elementType.javaClass.cast(obj);
        int remaining = this.bits;
        if (remaining != 0) {
            // Bit k of bits means index+k+1: index 2 with bits 0b101 yields 2, 3, 5, then index
            // -1.
            int step = Integer.numberOfTrailingZeros(remaining) + 1;
            this.bits >>>= step;
            this.index = current + step;
        } else {
            this.index = -1;
        }
        return element;
    }
}
