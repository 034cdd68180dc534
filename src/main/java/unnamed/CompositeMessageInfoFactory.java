/*
 * Combines several ClassResolver instances into one, asking each in array order and using the
 * first one that reports a provider for a class.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements ClassResolver {
    /**
     * This must be set before either method is called. Its order decides which resolver wins when
     * more than one can handle a class.
     */
    public ClassResolver[] factories;

    @Override // unnamed.ClassResolver
    public final boolean hasProvider(Class cls) {
        for (ClassResolver classResolver : this.factories) {
            if (classResolver.hasProvider(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ClassResolver
    public final MessageInfo getProvider(Class cls) {
        for (ClassResolver classResolver : this.factories) {
            if (classResolver.hasProvider(cls)) {
                return classResolver.getProvider(cls);
            }
        }
        // Reached only when no resolver claimed the class, so the exception names that class.
        String name = cls.getName();
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(name));
    }
}
