// Stand-in for the state of kotlinx-serialization's enum serializer (kotlinx.serialization.internal.EnumSerializer:
// the enum constants and an overridden descriptor, if any) under the name the app's merged DispatchTask
// (kinds 5, 13) uses; the descriptors it builds are kotlinx-serialization's public ones.
package unnamed;

public final class EnumValuesSerializer {
    public final Object values;
    public final Object cachedDescriptor;

    public EnumValuesSerializer(Enum[] values, Object cachedDescriptor) {
        this.values = values;
        this.cachedDescriptor = cachedDescriptor;
    }
}
