/*
 * Holds one segment's slots in a chain of Segment objects, each slot being two cells of one
 * AtomicReferenceArray: its waiter at the even cell and its state at the odd cell. The accessors
 * map a slot index onto those cells. g uses them to swap an EventCallback or EventWaiter state for
 * marker j or k, clear the waiter and pass the slot to releaseSlot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class BufferSegment extends Segment {

    public final Stage owner;
    public final AtomicReferenceArray slots;

    public BufferSegment(long id, BufferSegment previous, Stage owner, int pointers) {
        super(id, previous, pointers);

        this.owner = owner;
        // Each slot holds a waiter at 2 * i and a state at 2 * i + 1.
        this.slots = new AtomicReferenceArray(BufferConstants.b * 2);
        return;
    }

    @Override
    public final int f() {
        // Slots per segment; the array holds twice this many cells.
        return BufferConstants.b;
    }

    @Override
    public final void g(int index, Context context) {
        boolean upper;
        // An index at or above BufferConstants.b folds back onto the same slot and sets upper,
        // which picks marker j over k and skips the owner notification; if b were 4, index 6 would
        // become slot 2.
        if (index < BufferConstants.b) {
            upper = false;
        } else {
            upper = true;
        }
        if (upper) {
            index -= BufferConstants.b;
        }
        this.slots.get((index * 2));
        while (true) {
            var state = this.getState(index);
            if ((!(state instanceof EventCallback)) && (!(state instanceof EventWaiter))) {
                if ((state != BufferConstants.j) && (state != BufferConstants.k)) {
                    // States g and f skip this block, so the loop re-reads the state until it
                    // changes; i, d and l return untouched, and any other state goes to
                    // IllegalStateHelper.k.
                    if ((state != BufferConstants.g) && (state != BufferConstants.f)) {
                        if ((state != BufferConstants.i) && (state != BufferConstants.d)) {
                            if (state != BufferConstants.l) {
                                IllegalStateHelper.k(state, "unexpected state: ");
                            }
                        }
                        return;
                    }
                } else {
                    this.setWaiter(index, null);
                    if (upper) {
                        this.owner.getClass();
                    }
                    return;
                }
            } else {
                // A failed swap means the state no longer matches what was read, so the loop
                // re-reads it.
                if (this.compareAndSetState(state, index, upper ? BufferConstants.j : BufferConstants.k)) {
                    this.setWaiter(index, null);
                    this.releaseSlot(index, !upper);
                    if (upper) {
                        this.owner.getClass();
                    }
                    break;
                }
            }
        }
        return;
    }

    public final boolean compareAndSetState(Object expected, int index, Object update) {
        var position = ((index * 2) + 1);
        // Retries while the cell still holds expected and returns false as soon as it holds
        // anything else.
        do {
            if (this.slots.compareAndSet(position, expected, update)) {
                return true;
            }
        } while(this.slots.get(position) == expected);
        return false;
    }

    public final Object getState(int index) {
        return this.slots.get(((index * 2) + 1));
    }

    public final void releaseSlot(int index, boolean notifyOwner) {
        if (notifyOwner) {
            var stage = this.owner;
            stage.getClass();
            // The owner receives BufferConstants.b times d plus index.
            stage.L((((((long) BufferConstants.b)) * this.d) + ((long) index)));
        }
        this.h();
        return;
    }

    public final void setWaiter(int index, Object waiter) {
        this.slots.set(index * 2, waiter);
        return;
    }

    public final void setState(int index, Object state) {
        this.slots.set(((index * 2) + 1), state);
        return;
    }
}
