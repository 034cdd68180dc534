package unnamed;

public final class RecordingMetadataSerializer implements GeneratedSerializer {
    public static final RecordingMetadataSerializer INSTANCE;
    public static final GeneratedSerialDescriptor descriptor;

    static {
        RecordingMetadataSerializer serializer = new RecordingMetadataSerializer();
        INSTANCE = serializer;
        // Eleven elements. The order of the addElement calls fixes the indices used by
        // deserialize, serialize and childSerializers.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.dravodor.motionex.recording.model.RecordingMetadata", serializer, 11);
        // The second argument marks an element as optional; only the last four may be absent from
        // the input.
        generatedSerialDescriptor.addElement("id", false);
        generatedSerialDescriptor.addElement("taskId", false);
        generatedSerialDescriptor.addElement("filePath", false);
        generatedSerialDescriptor.addElement("sizeBytes", false);
        generatedSerialDescriptor.addElement("durationMs", false);
        generatedSerialDescriptor.addElement("checksumSha256", false);
        generatedSerialDescriptor.addElement("createdAtEpochMs", false);
        generatedSerialDescriptor.addElement("capture", true);
        generatedSerialDescriptor.addElement("submittedAtEpochMs", true);
        generatedSerialDescriptor.addElement("accountId", true);
        generatedSerialDescriptor.addElement("truncated", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        GeneratedSerialDescriptor descriptor = RecordingMetadataSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // Elements never seen in the input keep these initial values, e.g. null for capture and
        // false for truncated.
        long sizeBytes = 0L;
        long durationMs = 0L;
        long createdAtEpochMs = 0L;
        String accountId = null;
        boolean reading = true;
        CaptureState capture = null;
        Long submittedAtEpochMs = null;
        // Bit n is set once element n is decoded, e.g. only id and filePath gives 1 | 4 = 5; the
        // mask is passed to RecordingMetadata together with the values.
        int bits = 0;
        String id = null;
        String taskId = null;
        String filePath = null;
        String checksumSha256 = null;
        boolean truncated = false;

        while (reading) {
            // An index of -1 ends the loop; any index outside 0..10 throws through
            // throwUnknownField.
            int i = compositeDecoder.decodeElementIndex(descriptor);
            switch (i) {
                case -1:
                    reading = false;
                    break;

                case 0:
                    id = compositeDecoder.decodeStringElement(descriptor, 0);
                    bits |= 1;
                    break;

                case 1:
                    taskId = compositeDecoder.decodeStringElement(descriptor, 1);
                    bits |= 2;
                    break;

                case 2:
                    filePath = compositeDecoder.decodeStringElement(descriptor, 2);
                    bits |= 4;
                    break;

                case 3:
                    sizeBytes = compositeDecoder.decodeLongElement(descriptor, 3);
                    bits |= 8;
                    break;

                case 4:
                    durationMs = compositeDecoder.decodeLongElement(descriptor, 4);
                    bits |= 16;
                    break;

                case 5:
                    checksumSha256 = compositeDecoder.decodeStringElement(descriptor, 5);
                    bits |= 32;
                    break;

                case 6:
                    createdAtEpochMs = compositeDecoder.decodeLongElement(descriptor, 6);
                    bits |= 64;
                    break;

                case 7:
                    // The previous value is passed back in, as the decoder API expects when an
                    // element repeats.
                    capture = (CaptureState) compositeDecoder.decodeNullableSerializableElement(descriptor, 7, CaptureStateSerializer.INSTANCE, capture);
                    bits |= 128;
                    break;

                case 8:
                    submittedAtEpochMs = (Long) compositeDecoder.decodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, submittedAtEpochMs);
                    bits |= 256;
                    break;

                case 9:
                    accountId = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, accountId);
                    bits |= 512;
                    break;

                case 10:
                    truncated = compositeDecoder.decodeBooleanElement(descriptor, 10);
                    bits |= 1024;
                    break;

                default:
                    ErrorHelper.throwUnknownField(i);
                    return null;
            }
        }

        // endStructure runs only after the loop has consumed every element, and before the object
        // is built.
        compositeDecoder.endStructure(descriptor);
        return new RecordingMetadata(bits, id, taskId, filePath, sizeBytes, durationMs, checksumSha256, createdAtEpochMs, capture, submittedAtEpochMs, accountId, truncated);
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        // Array order must match the descriptor indices; the three nullable entries sit at the
        // optional capture, submittedAtEpochMs and accountId positions.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, longSerializer, longSerializer,
                stringSerializer, longSerializer, SerializerExtensions.nullable(CaptureStateSerializer.INSTANCE),
                SerializerExtensions.nullable(longSerializer), SerializerExtensions.nullable(stringSerializer),
                BooleanSerializer.INSTANCE};
    }

    @Override
    public void serialize(kotlinx.serialization.json.internal.c encoder, Object obj) {
        RecordingMetadata value = (RecordingMetadata) obj;
        // A null value throws here, before anything is written.
        value.getClass();
        GeneratedSerialDescriptor descriptor = RecordingMetadataSerializer.descriptor;
        kotlinx.serialization.json.internal.c compositeEncoder = encoder.a(descriptor);
        GeneratedSerialDescriptor descriptor2 = descriptor;
        // Required elements 0 to 6 are always written, in index order.
        compositeEncoder.v(descriptor2, 0, value.id);
        compositeEncoder.v(descriptor2, 1, value.taskId);
        compositeEncoder.v(descriptor2, 2, value.filePath);
        compositeEncoder.o(descriptor2, 3, value.sizeBytes);
        compositeEncoder.o(descriptor2, 4, value.durationMs);
        compositeEncoder.v(descriptor2, 5, value.checksumSha256);
        compositeEncoder.o(descriptor2, 6, value.createdAtEpochMs);
        // Optional elements are written when x returns true or the value differs from its default:
        // non-null, or true for truncated.
        if (compositeEncoder.x(descriptor2) || value.capture != null) {
            compositeEncoder.q(descriptor2, 7, CaptureStateSerializer.INSTANCE, value.capture);
        }
        if (compositeEncoder.x(descriptor2) || value.submittedAtEpochMs != null) {
            compositeEncoder.q(descriptor2, 8, LongSerializer.INSTANCE, value.submittedAtEpochMs);
        }
        if (compositeEncoder.x(descriptor2) || value.accountId != null) {
            compositeEncoder.q(descriptor2, 9, StringSerializer.INSTANCE, value.accountId);
        }
        if (compositeEncoder.x(descriptor2) || value.truncated) {
            compositeEncoder.c(descriptor2, 10, value.truncated);
        }
        compositeEncoder.w(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
