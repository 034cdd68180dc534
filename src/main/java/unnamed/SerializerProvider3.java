/*
 * Returns the single shared serializer instance on each call to serializer().
 */
package unnamed;

public final class SerializerProvider3 {

    public final DataSerializer serializer() {
        return SerializerObject.INSTANCE;
    }
}
