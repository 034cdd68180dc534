/*
 * Orders Comparable objects naturally when direction is 0 and in reverse for any other value; the
 * two shared instances return each other from reversed().
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator NATURAL = new NaturalOrderComparator(0);
    public static final NaturalOrderComparator REVERSED = new NaturalOrderComparator(1);

    public final int direction;

    public NaturalOrderComparator(int i) {
        this.direction = i;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (this.direction) {
            case 0: {
                return ((Comparable) o).compareTo((Comparable) o2);
            }
            default: {
                // Swapping the operands instead of negating the result reverses the order without
                // overflow when compareTo returns Integer.MIN_VALUE.
                return ((Comparable) o2).compareTo((Comparable) o);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.direction) {
            case 0: {
                return REVERSED;
            }
            default: {
                return NATURAL;
            }
        }
    }
}
