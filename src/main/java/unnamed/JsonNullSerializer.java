/*
 * Serializes the JSON null value: decoding accepts only a null literal and yields the
 * JsonNullValue singleton, and encoding writes null.
 */
package unnamed;

import kotlinx.serialization.json.internal.StreamingJsonEncoder;

public final class JsonNullSerializer implements KSerializer {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    /**
     * Uses the JSON null type's serial name, the NULL kind and no element descriptors.
     */
    public static final SerialDescriptorImpl descriptor = RuntimeHelpers.buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKinds.NULL_KIND, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        SerializerHelper.requireJsonDecoder(decoder);
        // A non-null token fails with DecodingException; both directions first require a
        // JSON-specific decoder or encoder.
        if (decoder.isNotNull()) {
            throw new DecodingException("Expected 'null' literal");
        }
        return JsonNullValue.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(StreamingJsonEncoder encoder, Object obj) {
        ((JsonNullValue) obj).getClass();
        SerializerHelper.requireJsonEncoder(encoder);
        encoder.encodeNull();
    }
}
