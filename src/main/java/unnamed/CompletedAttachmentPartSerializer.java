package unnamed;

public final class CompletedAttachmentPartSerializer implements DtoSerializer {
    public static final CompletedAttachmentPartSerializer INSTANCE;
    public static final GeneratedSerialDescriptor descriptor;

    static {
        CompletedAttachmentPartSerializer completedAttachmentPartSerializer = new CompletedAttachmentPartSerializer();
        INSTANCE = completedAttachmentPartSerializer;
        // Two required elements. Their indices 0 and 1 must match deserialize, childSerializers
        // and serialize.
        GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("com.dravodor.motionex.helpcenter.HelpCenterCompletedAttachmentPart", completedAttachmentPartSerializer, 2);
        serialDescriptor.addElement("partNumber", false);
        serialDescriptor.addElement("etag", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        GeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
        StructureDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
        String etag = null;
        int partNumber = 0;
        boolean reading = true;
        // Bit 1 marks partNumber as read and bit 2 marks etag. Reading both gives 3.
        int seenMask = 0;
        while (reading) {
            int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
            // -1 ends the structure.
            if (decodeElementIndex == -1) {
                reading = false;
            } else if (decodeElementIndex == 0) {
                partNumber = beginStructure.decodeIntElement(generatedSerialDescriptor, 0);
                seenMask |= 1;
            } else if (decodeElementIndex != 1) {
                // Any index other than 0 or 1 goes to throwUnknownField.
                ErrorHelper.throwUnknownField(decodeElementIndex);
                return null;
            } else {
                etag = beginStructure.decodeStringElement(generatedSerialDescriptor, 1);
                seenMask |= 2;
            }
        }
        beginStructure.endStructure(generatedSerialDescriptor);
        // The constructor takes etag, seenMask and partNumber in that order, which differs from
        // the element order.
        return new HelpCenterCompletedAttachmentPart(etag, seenMask, partNumber);
    }

    @Override
    public final FieldSerializer[] childSerializers() {
        return new FieldSerializer[]{IntFieldSerializer.INSTANCE, StringFieldSerializer.INSTANCE};
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.json.internal.c encoder, Object obj) {
        HelpCenterCompletedAttachmentPart value = (HelpCenterCompletedAttachmentPart) obj;
        GeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
        kotlinx.serialization.json.internal.c beginStructure = encoder.a(generatedSerialDescriptor);
        // Writes index 0 and then index 1, in the same order as the descriptor.
        beginStructure.m(0, value.partNumber, generatedSerialDescriptor);
        beginStructure.v(generatedSerialDescriptor, 1, value.etag);
        beginStructure.w(generatedSerialDescriptor);
    }
}
