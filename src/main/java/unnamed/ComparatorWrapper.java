/*
 * Adapts an ItemComparator to the ComparatorBase type, sending compare, hashCode and toString
 * straight to the wrapped comparator so the wrapper orders and prints exactly as it does.
 */
package unnamed;

import java.io.Serializable;

public final class ComparatorWrapper extends ComparatorBase implements Serializable {
  public final ItemComparator comparator;

  public ComparatorWrapper(ItemComparator comparator) {
    super(0);
    this.comparator = comparator;
  }

  @Override
  public final int compare(Object first, Object second) {
    return comparator.compare(first, second);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ComparatorWrapper)) {
      return false;
    }
    ComparatorWrapper other = (ComparatorWrapper) obj;
    // Equality is by reference: two wrappers are equal only when they hold the very same
    // comparator instance, not merely equal ones.
    return comparator == other.comparator;
  }

  @Override
  public final int hashCode() {
    return comparator.hashCode();
  }

  @Override
  public final String toString() {
    return comparator.toString();
  }

}
