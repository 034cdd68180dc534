/*
 * serializer() returns the shared ModelSerializer.INSTANCE object.
 */
package unnamed;

public final class ModelCompanion {
    public final w72 serializer() {
        return ModelSerializer.INSTANCE;
    }
}
