/*
 * Reads and writes MinVersionDto for kotlinx.serialization as a structure with two optional,
 * nullable elements, ios at index 0 and android at index 1, each handled by
 * MinVersionPlatformDtoSerializer. The static descriptor is shared by getDescriptor, deserialize
 * and serialize. The element indices used in those methods must stay in step with the order of the
 * addElement calls. While decoding, a bit mask records which elements appeared and is passed to
 * the MinVersionDto constructor.
 */
package unnamed;

public final class MinVersionDtoSerializer implements DtoSerializer {
    public static final MinVersionDtoSerializer INSTANCE = new MinVersionDtoSerializer();
    public static final GeneratedSerialDescriptor descriptor;

    static {
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.dravodor.motionex.config.MinVersionDto", INSTANCE, 2);
        // The second argument true marks the element optional, so input may leave it out.
        generatedSerialDescriptor.addElement("ios", true);
        generatedSerialDescriptor.addElement("android", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(generatedSerialDescriptor);
        boolean reading = true;
        // bit 0: ios was read, bit 1: android was read
        int seenMask = 0;
        MinVersionPlatformDto ios = null;
        MinVersionPlatformDto android = null;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(generatedSerialDescriptor);
            // The decoder returns -1 when no elements remain; elements may arrive in any order.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The current value is passed back in, so the decoder can merge it with a repeated
                // key or replace it.
                ios = (MinVersionPlatformDto) compositeDecoder.decodeNullableSerializableElement(generatedSerialDescriptor, 0, MinVersionPlatformDtoSerializer.INSTANCE, ios);
                seenMask |= 1;
            } else if (index == 1) {
                android = (MinVersionPlatformDto) compositeDecoder.decodeNullableSerializableElement(generatedSerialDescriptor, 1, MinVersionPlatformDtoSerializer.INSTANCE, android);
                seenMask |= 2;
            } else {
                // An index outside 0 and 1 is reported through failUnknownField, and null is
                // returned without ending the structure.
                ErrorHelper.failUnknownField(index);
                return null;
            }
        }
        compositeDecoder.endStructure(generatedSerialDescriptor);
        // For example, input holding only android gives mask 2 and a null ios.
        return new MinVersionDto(seenMask, ios, android);
    }

    @Override
    public final void serialize(kotlinx.serialization.json.internal.StreamingJsonEncoder encoder, Object value) {
        MinVersionDto dto = (MinVersionDto) value;
        GeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
        kotlinx.serialization.json.internal.StreamingJsonEncoder composite = encoder.beginStructure(generatedSerialDescriptor);
        MinVersionPlatformDto ios = dto.ios;
        // A non-null element is always written. A null one is written only when
        // shouldEncodeElementDefault returns true.
        if (composite.shouldEncodeElementDefault(generatedSerialDescriptor) || ios != null) {
            composite.encodeNullableSerializableElement(generatedSerialDescriptor, 0, MinVersionPlatformDtoSerializer.INSTANCE, ios);
        }
        MinVersionPlatformDto android = dto.android;
        if (composite.shouldEncodeElementDefault(generatedSerialDescriptor) || android != null) {
            composite.encodeNullableSerializableElement(generatedSerialDescriptor, 1, MinVersionPlatformDtoSerializer.INSTANCE, android);
        }
        composite.endStructure(generatedSerialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        MinVersionPlatformDtoSerializer minVersionPlatformDtoSerializer = MinVersionPlatformDtoSerializer.INSTANCE;
        // Both entries are wrapped as nullable, which matches the nullable decode and encode calls
        // above.
        return new KSerializer[]{BuiltinSerializers.getNullable(minVersionPlatformDtoSerializer), BuiltinSerializers.getNullable(minVersionPlatformDtoSerializer)};
    }
}
