/*
 * Unsupported-operation exception that carries the missing dependency and builds its message as
 * Missing followed by that dependency's string form.
 */
package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {

    public final Dependency missingDependency;

    public MissingDependencyException(final Dependency missingDependency) {
        this.missingDependency = missingDependency;
    }

    @Override
    public final String getMessage() {
        return "Missing " + this.missingDependency;
    }
}
