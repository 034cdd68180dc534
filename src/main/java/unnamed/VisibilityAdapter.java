/*
 * Answers visibility by reading the visible flag of the delegate's node; the delegate must be a
 * StateProviderImpl, otherwise isVisible throws ClassCastException.
 */
package unnamed;

public final class VisibilityAdapter implements VisibilitySource {
    public final StateProvider delegate;

    public VisibilityAdapter(StateProvider delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final boolean isVisible() {
        return ((StateProviderImpl) this.delegate).node.visible;
    }
}
