/*
 * kotlinx.serialization serializer for RecordingSummary, which has fourteen elements. id, taskId,
 * taskTitle and status are required, and the ten after them are nullable and optional. One static
 * descriptor, built at class load, fixes the element indices that deserialize, childSerializers
 * and serialize all rely on. Adding or reordering a field therefore means updating the descriptor,
 * both decode and encode paths, and the child serializer array together. deserialize collects
 * values plus a presence bit mask and hands both to the RecordingSummary constructor. serialize
 * writes the four required elements always and the ten optional ones conditionally.
 */
package unnamed;

public final class RecordingSummarySerializer implements DtoSerializer {
    public static final GeneratedSerialDescriptor descriptor;
    public static final RecordingSummarySerializer INSTANCE = new RecordingSummarySerializer();

    static {
        // The element count 14 must equal the number of addElement calls below. Each call's
        // position is the index used everywhere else in this class.
        GeneratedSerialDescriptor generatedSerialDescriptorNewInstance = new GeneratedSerialDescriptor("com.dravodor.motionex.tasks.model.RecordingSummary", INSTANCE, 14);
        generatedSerialDescriptorNewInstance.addElement("id", false);
        generatedSerialDescriptorNewInstance.addElement("taskId", false);
        generatedSerialDescriptorNewInstance.addElement("taskTitle", false);
        generatedSerialDescriptorNewInstance.addElement("status", false);
        // From here on the second argument is true, marking indices 4 through 13 as optional, so
        // input may omit them.
        generatedSerialDescriptorNewInstance.addElement("durationSeconds", true);
        generatedSerialDescriptorNewInstance.addElement("sizeBytes", true);
        generatedSerialDescriptorNewInstance.addElement("createdAt", true);
        generatedSerialDescriptorNewInstance.addElement("updatedAt", true);
        generatedSerialDescriptorNewInstance.addElement("deletedAt", true);
        generatedSerialDescriptorNewInstance.addElement("reviewResult", true);
        generatedSerialDescriptorNewInstance.addElement("settlement", true);
        generatedSerialDescriptorNewInstance.addElement("appealSubmittedAt", true);
        generatedSerialDescriptorNewInstance.addElement("appealFeePts", true);
        generatedSerialDescriptorNewInstance.addElement("appealFeeStatus", true);
        descriptor = generatedSerialDescriptorNewInstance;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        GeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        boolean running = true;
        // Bit n is set when index n is decoded, so all fourteen bits give at most 16383. For
        // example, a payload with only the four required fields yields 1+2+4+8 = 15.
        int mask = 0;
        String id = null;
        String taskTitle = null;
        String taskId = null;
        RecordingStatus status = null;
        Integer durationSeconds = null;
        Long sizeBytes = null;
        String createdAt = null;
        String updatedAt = null;
        String deletedAt = null;
        ReviewResult reviewResult = null;
        Settlement settlement = null;
        String appealSubmittedAt = null;
        Integer appealFeePts = null;
        String appealFeeStatus = null;
        // Elements may arrive in any order. The loop dispatches on each index until the decoder
        // reports -1, and a repeated key simply decodes again into the same local.
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    id = compositeDecoder.decodeStringElement(descriptor2, 0);
                    mask |= 1;
                    break;
                case 1:
                    taskId = compositeDecoder.decodeStringElement(descriptor2, 1);
                    mask |= 2;
                    break;
                case 2:
                    taskTitle = compositeDecoder.decodeStringElement(descriptor2, 2);
                    mask |= 4;
                    break;
                case 3:
                    // Status is not nullable, so it goes through decodeSerializableElement with
                    // RecordingStatusSerializer. The current local is passed as the previous-value
                    // argument.
                    status = (RecordingStatus) compositeDecoder.decodeSerializableElement(descriptor2, 3, RecordingStatusSerializer.INSTANCE, status);
                    mask |= 8;
                    break;
                case 4:
                    // Optional elements use the nullable decoder. An explicit null leaves the
                    // local null but still sets the bit, here 16.
                    durationSeconds = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor2, 4, IntSerializer.INSTANCE, durationSeconds);
                    mask |= 16;
                    break;
                case 5:
                    sizeBytes = (Long) compositeDecoder.decodeNullableSerializableElement(descriptor2, 5, LongSerializer.INSTANCE, sizeBytes);
                    mask |= 32;
                    break;
                case 6:
                    createdAt = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 6, StringSerializer.INSTANCE, createdAt);
                    mask |= 64;
                    break;
                case 7:
                    updatedAt = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 7, StringSerializer.INSTANCE, updatedAt);
                    mask |= 128;
                    break;
                case 8:
                    deletedAt = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 8, StringSerializer.INSTANCE, deletedAt);
                    mask |= 256;
                    break;
                case 9:
                    // Nested objects use their own serializers. A null reviewResult sets bit 512
                    // exactly as a present one does.
                    reviewResult = (ReviewResult) compositeDecoder.decodeNullableSerializableElement(descriptor2, 9, ReviewResultSerializer.INSTANCE, reviewResult);
                    mask |= 512;
                    break;
                case 10:
                    settlement = (Settlement) compositeDecoder.decodeNullableSerializableElement(descriptor2, 10, SettlementSerializer.INSTANCE, settlement);
                    mask |= 1024;
                    break;
                case 11:
                    appealSubmittedAt = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 11, StringSerializer.INSTANCE, appealSubmittedAt);
                    mask |= 2048;
                    break;
                case 12:
                    appealFeePts = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor2, 12, IntSerializer.INSTANCE, appealFeePts);
                    mask |= 4096;
                    break;
                case 13:
                    appealFeeStatus = (String) compositeDecoder.decodeNullableSerializableElement(descriptor2, 13, StringSerializer.INSTANCE, appealFeeStatus);
                    mask |= 8192;
                    break;
                default:
                    // An index outside 0 to 13 that is not -1 goes to Errors.unknownIndex, and the
                    // method returns null without ending the structure.
                    Errors.unknownIndex(index);
                    return null;
            }
        }
        compositeDecoder.endStructure(descriptor2);
        // Here the mask comes first, followed by the fourteen values in descriptor order. Any
        // element the input omitted arrives as null.
        return new RecordingSummary(mask, id, taskId, taskTitle, status, durationSeconds, sizeBytes, createdAt, updatedAt, deletedAt, reviewResult, settlement, appealSubmittedAt, appealFeePts, appealFeeStatus);
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer durationSeconds = Helpers.nullable(intSerializer);
        KSerializer sizeBytes = Helpers.nullable(LongSerializer.INSTANCE);
        KSerializer createdAt = Helpers.nullable(stringSerializer);
        KSerializer updatedAt = Helpers.nullable(stringSerializer);
        KSerializer deletedAt = Helpers.nullable(stringSerializer);
        KSerializer reviewResult = Helpers.nullable(ReviewResultSerializer.INSTANCE);
        KSerializer settlement = Helpers.nullable(SettlementSerializer.INSTANCE);
        KSerializer appealSubmittedAt = Helpers.nullable(stringSerializer);
        KSerializer appealFeePts = Helpers.nullable(intSerializer);
        KSerializer appealFeeStatus = Helpers.nullable(stringSerializer);
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, RecordingStatusSerializer.INSTANCE, durationSeconds, sizeBytes, createdAt, updatedAt, deletedAt, reviewResult, settlement, appealSubmittedAt, appealFeePts, appealFeeStatus};
    }

    @Override
    public void serialize(kotlinx.serialization.json.internal.c encoder, Object obj) {
        RecordingSummary value = (RecordingSummary) obj;
        GeneratedSerialDescriptor descriptor2 = descriptor;
        kotlinx.serialization.json.internal.c structure = encoder.a(descriptor2);
        // The three required strings go through v unconditionally, and status goes through r with
        // its serializer.
        structure.v(descriptor2, 0, value.id);
        structure.v(descriptor2, 1, value.taskId);
        structure.v(descriptor2, 2, value.taskTitle);
        structure.r(descriptor2, 3, RecordingStatusSerializer.INSTANCE, value.status);
        // Each optional element is passed to q only when x on the descriptor returns true or the
        // value is non-null. With x false, a null durationSeconds means nothing is written for
        // index 4, and the same holds for indices 5 through 13.
        if (structure.x(descriptor2) || value.durationSeconds != null) {
            structure.q(descriptor2, 4, IntSerializer.INSTANCE, value.durationSeconds);
        }
        if (structure.x(descriptor2) || value.sizeBytes != null) {
            structure.q(descriptor2, 5, LongSerializer.INSTANCE, value.sizeBytes);
        }
        if (structure.x(descriptor2) || value.createdAt != null) {
            structure.q(descriptor2, 6, StringSerializer.INSTANCE, value.createdAt);
        }
        if (structure.x(descriptor2) || value.updatedAt != null) {
            structure.q(descriptor2, 7, StringSerializer.INSTANCE, value.updatedAt);
        }
        if (structure.x(descriptor2) || value.deletedAt != null) {
            structure.q(descriptor2, 8, StringSerializer.INSTANCE, value.deletedAt);
        }
        if (structure.x(descriptor2) || value.reviewResult != null) {
            structure.q(descriptor2, 9, ReviewResultSerializer.INSTANCE, value.reviewResult);
        }
        if (structure.x(descriptor2) || value.settlement != null) {
            structure.q(descriptor2, 10, SettlementSerializer.INSTANCE, value.settlement);
        }
        if (structure.x(descriptor2) || value.appealSubmittedAt != null) {
            structure.q(descriptor2, 11, StringSerializer.INSTANCE, value.appealSubmittedAt);
        }
        if (structure.x(descriptor2) || value.appealFeePts != null) {
            structure.q(descriptor2, 12, IntSerializer.INSTANCE, value.appealFeePts);
        }
        if (structure.x(descriptor2) || value.appealFeeStatus != null) {
            structure.q(descriptor2, 13, StringSerializer.INSTANCE, value.appealFeeStatus);
        }
        // w is called with the same descriptor once all fourteen indices have been handled.
        structure.w(descriptor2);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
