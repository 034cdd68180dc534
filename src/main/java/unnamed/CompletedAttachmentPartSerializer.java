/*
 * Kotlinx-serialization serializer for HelpCenterCompletedAttachmentPart with two elements:
 * partNumber, an int at index 0, and etag, a string at index 1. One static instance owns the
 * descriptor, which the static initializer builds once. Encoding writes both elements in index
 * order. Decoding accepts them in whatever order the decoder reports them and passes a bitmask of
 * the elements it saw to the constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class CompletedAttachmentPartSerializer implements GeneratedSerializer {
    public static final CompletedAttachmentPartSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        CompletedAttachmentPartSerializer completedAttachmentPartSerializer = new CompletedAttachmentPartSerializer();
        INSTANCE = completedAttachmentPartSerializer;
        // The descriptor is created with an element count of 2. The two addElement calls then fill
        // indices 0 and 1 in that order, and false marks neither element as optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.dravodor.motionex.helpcenter.HelpCenterCompletedAttachmentPart", completedAttachmentPartSerializer, 2);
        serialDescriptor.addElement("partNumber", false);
        serialDescriptor.addElement("etag", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
        String etag = null;
        int partNumber = 0;
        boolean reading = true;
        // Bit 1 records partNumber and bit 2 records etag. For example, input holding only etag
        // leaves seenMask at 2, and input holding both gives 3. Missing elements keep their
        // defaults of 0 and null.
        int seenMask = 0;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
            // -1 is the decoder's signal that no elements remain, so the loop ends.
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                partNumber = beginStructure.decodeIntElement(generatedSerialDescriptor, 0);
                seenMask |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than 0 or 1 goes to throwUnknownField; the return after it is
                // reached only if that call returns.
                ErrorHelper.throwUnknownField(decodeElementIndex);
                return null;
            } else {
                etag = beginStructure.decodeStringElement(generatedSerialDescriptor, 1);
                seenMask |= 2;
            }
        }
        // endStructure must follow the loop so the decoder can close the structure opened by
        // beginStructure.
        beginStructure.endStructure(generatedSerialDescriptor);
        return new HelpCenterCompletedAttachmentPart(etag, seenMask, partNumber);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor indices: IntSerializer for index 0 and
        // StringSerializer for index 1.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        HelpCenterCompletedAttachmentPart value = (HelpCenterCompletedAttachmentPart) obj;
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(generatedSerialDescriptor);
        // Both elements are always written, in descriptor index order, with no skipping of default
        // values.
        beginStructure.encodeIntElement(generatedSerialDescriptor, 0, value.partNumber);
        beginStructure.encodeStringElement(generatedSerialDescriptor, 1, value.etag);
        beginStructure.endStructure(generatedSerialDescriptor);
    }
}
