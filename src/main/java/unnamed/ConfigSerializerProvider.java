/*
 * Returns the serializer held in ConfigHolder's delegate, cast to KSerializer.
 */
package unnamed;

public final class ConfigSerializerProvider {
    public final KSerializer serializer() {
        return (KSerializer) ConfigHolder.serializerLazy$delegate.getValue();
    }
}
