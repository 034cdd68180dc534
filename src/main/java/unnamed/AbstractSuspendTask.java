/*
 * Declares an empty abstract base that joins TaskBase with DelegateForwarder.
 */
package unnamed;

public abstract class AbstractSuspendTask extends TaskBase implements DelegateForwarder {
}
