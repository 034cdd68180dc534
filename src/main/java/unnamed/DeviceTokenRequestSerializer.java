/*
 * kotlinx.serialization serializer for DeviceTokenRequest, which has two required string fields:
 * platform at index 0 and token at index 1. One static descriptor is built at class load and
 * shared by deserialize, serialize and getDescriptor. childSerializers lists one StringSerializer
 * per index in the same order.
 */
package unnamed;

public final class DeviceTokenRequestSerializer implements DtoSerializer {
    public static final GeneratedSerialDescriptor descriptor;

    public static final DeviceTokenRequestSerializer INSTANCE = new DeviceTokenRequestSerializer();

    static {
        GeneratedSerialDescriptor generatedSerialDescriptorNewInstance = new GeneratedSerialDescriptor("com.dravodor.motionex.notifications.DeviceTokenRequest", INSTANCE, 2);
        // The false argument marks each element as not optional.
        generatedSerialDescriptorNewInstance.addElement("platform", false);
        generatedSerialDescriptorNewInstance.addElement("token", false);
        descriptor = generatedSerialDescriptorNewInstance;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        GeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        boolean running = true;
        // Bit 0 records platform and bit 1 records token. For example, input holding only token
        // gives mask 2, which is passed to the DeviceTokenRequest constructor with the values.
        int mask = 0;
        String platform = null;
        String token = null;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            // -1 is the decoder's end-of-structure signal and ends the loop.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                platform = compositeDecoder.decodeStringElement(descriptor2, 0);
                mask |= 1;
            } else if (index == 1) {
                token = compositeDecoder.decodeStringElement(descriptor2, 1);
                mask |= 2;
            } else {
                // Any index other than 0, 1 or -1 is reported through Errors.unknownIndex. The
                // method then returns null without calling endStructure.
                Errors.unknownIndex(index);
                return null;
            }
        }
        compositeDecoder.endStructure(descriptor2);
        return new DeviceTokenRequest(platform, mask, token);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer};
    }

    @Override
    public void serialize(kotlinx.serialization.json.internal.c encoder, Object obj) {
        DeviceTokenRequest value = (DeviceTokenRequest) obj;
        GeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.json.internal.c structure = encoder.a(descriptor2);
        // Both fields are passed to v unconditionally in index order, then w is called with the
        // same descriptor.
        structure.v(descriptor2, 0, value.platform);
        structure.v(descriptor2, 1, value.token);
        structure.w(descriptor2);
    }
}
