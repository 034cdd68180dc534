/*
 * Returns the shared PartSerializerImpl instance as this type's serializer.
 */
package unnamed;

public final class PartSerializerProvider {
    public final KSerializer serializer() {
        return PartSerializerImpl.INSTANCE;
    }
}
