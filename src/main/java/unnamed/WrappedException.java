/*
 * BaseException subtype that only passes a message and a cause to its parent.
 */
package unnamed;

public final class WrappedException extends BaseException {
    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
