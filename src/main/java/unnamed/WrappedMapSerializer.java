/*
 * Serializes WrappedMap values as a map whose entries go through ValueSerializer, and reports the
 * shared MapDescriptor as its descriptor.
 */
package unnamed;

import java.util.Map;

public final class WrappedMapSerializer implements KSerializer {
    public static final WrappedMapSerializer INSTANCE = new WrappedMapSerializer();
    public static final MapDescriptor DESCRIPTOR = MapDescriptor.INSTANCE;

    @Override
    public final Object deserialize(Decoder decoder) {
        SerializerHelper.verifyDecoder(decoder);
        // The decoder is checked first; a plain map is then decoded and wrapped.
        Map map = (Map) new MapSerializer(ValueSerializer.INSTANCE).deserialize(decoder);
        return new WrappedMap(map);
    }

    @Override
    public final void serialize(kotlinx.serialization.json.internal.c encoder, Object object) {
        WrappedMap value = (WrappedMap) object;
        SerializerHelper.verifyEncoder(encoder);
        // After the encoder is checked, the WrappedMap itself is handed to the map serializer.
        new MapSerializer(ValueSerializer.INSTANCE).serialize(encoder, value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
