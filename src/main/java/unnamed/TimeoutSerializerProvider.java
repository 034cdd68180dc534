/*
 * Returns the shared TimeoutSerializer instance as this type's serializer.
 */
package unnamed;

public final class TimeoutSerializerProvider {
    public final KSerializer serializer() {
        return TimeoutSerializer.INSTANCE;
    }
}
