/*
 * Supplies the shared TaxFormSerializer instance through serializer().
 */
package unnamed;

public final class SerializerProvider {
    public final ValueSerializer serializer() {
        return TaxFormSerializer.INSTANCE;
    }
}
