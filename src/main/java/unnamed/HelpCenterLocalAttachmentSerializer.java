/*
 * Serializes and deserializes UploadItem as a ten-field structure; one static descriptor fixes the
 * field names, their order and which fields are optional. deserialize reads fields in whatever
 * order the decoder reports, sets one bit in a mask per field it sees, and passes that mask to the
 * UploadItem constructor. serialize always writes the five required fields, and writes each
 * optional one only when it differs from its default or composite.x(desc) is true.
 * childSerializers returns per-index serializers in the descriptor's order.
 */
package unnamed;

import java.util.List;

public final class HelpCenterLocalAttachmentSerializer implements DtoSerializer {
    public static final HelpCenterLocalAttachmentSerializer INSTANCE;
    public static final GeneratedSerialDescriptor descriptor;

    static {
        var serializer = new HelpCenterLocalAttachmentSerializer();
        INSTANCE = serializer;
        // The count 10 and the addElement order define indices 0–9, which every switch and array
        // below relies on, and true marks the last five elements as optional. Adding or reordering
        // a field means changing all of these together.
        var desc = new GeneratedSerialDescriptor("com.dravodor.motionex.helpcenter.HelpCenterLocalAttachment", serializer, 10);
        desc.addElement("id", false);
        desc.addElement("filename", false);
        desc.addElement("contentType", false);
        desc.addElement("sizeBytes", false);
        desc.addElement("localPath", false);
        desc.addElement("state", true);
        desc.addElement("upload", true);
        desc.addElement("completedParts", true);
        desc.addElement("uploadedBytes", true);
        desc.addElement("requiresNewSession", true);
        descriptor = desc;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder input) {
        var desc = descriptor;
        var composite = input.beginStructure(desc);
        var serializers = UploadItem.childSerializers;

        String id = null;
        String filename = null;
        String contentType = null;
        long sizeBytes = 0;
        String localPath = null;
        UploadStatus state = null;
        AttachmentUploadSession upload = null;
        List completedParts = null;
        long uploadedBytes = 0;
        boolean requiresNewSession = false;

        boolean running = true;
        // Bit n of processed is set when element n was decoded. For example, input containing only
        // the first five fields yields 1 + 2 + 4 + 8 + 16 = 31.
        int processed = 0;

        while (running) {
            // Index -1 ends the loop. Any index outside 0–9 is reported through
            // ErrorHelper.unknownIndex, and the method returns null.
            int i = composite.decodeElementIndex(desc);
            switch (i) {
                case -1:
                    running = false;
                    break;
                case 0:
                    id = composite.decodeStringElement(desc, 0);
                    processed |= 1;
                    break;
                case 1:
                    filename = composite.decodeStringElement(desc, 1);
                    processed |= 2;
                    break;
                case 2:
                    contentType = composite.decodeStringElement(desc, 2);
                    processed |= 4;
                    break;
                case 3:
                    sizeBytes = composite.decodeLongElement(desc, 3);
                    processed |= 8;
                    break;
                case 4:
                    localPath = composite.decodeStringElement(desc, 4);
                    processed |= 16;
                    break;
                case 5:
                    // Indices 5 and 7 use entries from UploadItem.childSerializers, the same
                    // entries childSerializers() returns, so reading and writing agree on their
                    // format.
                    state = (UploadStatus) composite.decodeSerializableElement(desc, 5, (KSerializer) serializers[5].getValue(), state);
                    processed |= 32;
                    break;
                case 6:
                    // Index 6 is decoded as nullable, matching the nullable wrapper at slot 6 of
                    // childSerializers, so an explicit null is accepted.
                    upload = (AttachmentUploadSession) composite.decodeNullableSerializableElement(desc, 6, AttachmentUploadSessionSerializer.INSTANCE, upload);
                    processed |= 64;
                    break;
                case 7:
                    completedParts = (List) composite.decodeSerializableElement(desc, 7, (KSerializer) serializers[7].getValue(), completedParts);
                    processed |= 128;
                    break;
                case 8:
                    uploadedBytes = composite.decodeLongElement(desc, 8);
                    processed |= 256;
                    break;
                case 9:
                    requiresNewSession = composite.decodeBooleanElement(desc, 9);
                    processed |= 512;
                    break;
                default:
                    ErrorHelper.unknownIndex(i);
                    return null;
            }
        }
        composite.endStructure(desc);

        // Fields that were never seen keep their initial null, 0 or false here; the mask tells the
        // constructor which values were actually read.
        return new UploadItem(
                processed,
                id,
                filename,
                contentType,
                sizeBytes,
                localPath,
                state,
                upload,
                completedParts,
                uploadedBytes,
                requiresNewSession
        );
    }

    @Override
    public KSerializer[] childSerializers() {
        var serializers = UploadItem.childSerializers;
        // Array slots must match descriptor indices: strings at 0, 1, 2 and 4, longs at 3 and 8,
        // and a boolean at 9.
        Object[] result = new KSerializer[10];
        var stringSerializer = StringSerializer.INSTANCE;
        result[0] = stringSerializer;
        result[1] = stringSerializer;
        result[2] = stringSerializer;
        var longSerializer = LongSerializer.INSTANCE;
        result[3] = longSerializer;
        result[4] = stringSerializer;
        result[5] = serializers[5].getValue();
        result[6] = BuiltinSerializers.getNullable(AttachmentUploadSessionSerializer.INSTANCE);
        result[7] = serializers[7].getValue();
        result[8] = longSerializer;
        result[9] = BooleanSerializer.INSTANCE;
        return (KSerializer[]) result;
    }

    @Override
    public void serialize(kotlinx.serialization.json.internal.c output, Object value) {
        ((UploadItem) value).getClass();
        var desc = descriptor;
        var composite = output.a(desc);
        var serializers = UploadItem.childSerializers;

        String id = ((UploadItem) value).id;
        String filename = ((UploadItem) value).filename;
        String contentType = ((UploadItem) value).contentType;
        long sizeBytes = ((UploadItem) value).sizeBytes;
        String localPath = ((UploadItem) value).localPath;
        UploadStatus state = ((UploadItem) value).state;
        AttachmentUploadSession upload = ((UploadItem) value).upload;
        List completedParts = ((UploadItem) value).completedParts;
        long uploadedBytes = ((UploadItem) value).uploadedBytes;
        boolean requiresNewSession = ((UploadItem) value).requiresNewSession;

        composite.v(desc, 0, id);
        composite.v(desc, 1, filename);
        composite.v(desc, 2, contentType);
        composite.o(desc, 3, sizeBytes);
        composite.v(desc, 4, localPath);

        // Each optional field is written when composite.x(desc) is true, or when its value differs
        // from the default: a state other than Queued, a non-null upload, parts unequal to
        // EmptyItemList.INSTANCE, nonzero uploadedBytes, or requiresNewSession set to true. For
        // example, a queued item with no progress writes only the first five fields unless x(desc)
        // is true.
        if (composite.x(desc) || state != UploadStatus.Queued) {
            composite.r(desc, 5, (KSerializer) serializers[5].getValue(), state);
        }

        if (composite.x(desc) || upload != null) {
            composite.q(desc, 6, AttachmentUploadSessionSerializer.INSTANCE, upload);
        }

        if (composite.x(desc) || !Objects2.areEqual(completedParts, EmptyItemList.INSTANCE)) {
            composite.r(desc, 7, (KSerializer) serializers[7].getValue(), completedParts);
        }

        if (composite.x(desc) || uploadedBytes != 0) {
            composite.o(desc, 8, uploadedBytes);
        }

        if (composite.x(desc) || requiresNewSession) {
            composite.c(desc, 9, requiresNewSession);
        }

        composite.w(desc);
    }
}
