/*
 * Collection that can also present its elements as a Set through toSet.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface SetCollection<T> extends Collection<T> {
    Set<T> toSet();
}
