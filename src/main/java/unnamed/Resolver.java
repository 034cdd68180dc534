/*
 * Node that maps an id to a list, given a Continuation.
 */
package unnamed;

import java.util.List;

public interface Resolver extends BaseNode {

    List resolve(Object id, Continuation continuation);
}
