/*
 * Wraps a wl1 message and makes clone return whatever cloneDelegate produces.
 */
package unnamed;

public final class CloneableWrapper extends AbstractWrapper implements DelegateHolder {
    public CloneableWrapper(wl1 message) {
        super(message);
    }

    @Override
    public final Object clone() {
        return cloneDelegate();
    }
}
