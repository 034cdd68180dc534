/*
 * Converts upload job records, held as IdHolder objects, to and from a structured encoding through
 * one shared descriptor with sixteen elements. Decoding in a reads elements in whatever order the
 * input gives them, records each one seen as a bit in seenFields, and passes the mask with the
 * values to the IdHolder constructor. Encoding in c always writes the first seven elements and
 * writes the other nine only when output.x allows it or the value is not its default. b lists each
 * element's serializer in the same index order that both directions use.
 */
package unnamed;

import java.util.List;

public final class UploadJobSerializer implements DtoSerializer {

    /**
     * Created before the descriptor because the descriptor is built with a reference to this
     * instance, which would otherwise still be null.
     */
    public static final UploadJobSerializer INSTANCE;
    public static final GeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new UploadJobSerializer();
        var generated = new GeneratedSerialDescriptor("com.dravodor.motionex.upload.UploadJob", INSTANCE, 16);
        // Elements are registered in index order, 0 to 15; the seven flagged false are exactly
        // those the encoder always writes, and the nine flagged true are those it may leave out.
        generated.l("recordingId", false);
        generated.l("taskId", false);
        generated.l("filePath", false);
        generated.l("sizeBytes", false);
        generated.l("checksumSha256", false);
        generated.l("durationSeconds", false);
        generated.l("createdAtEpochMs", false);
        generated.l("lastUpdatedAtEpochMs", true);
        generated.l("uploadId", true);
        generated.l("serverRecordingId", true);
        generated.l("totalParts", true);
        generated.l("completedParts", true);
        generated.l("presignedParts", true);
        generated.l("partSizeBytes", true);
        generated.l("paused", true);
        generated.l("succeededAtEpochMs", true);
        descriptor = generated;
    }

    @Override
    public final Object a(Decoder decoder) {
        var serialDescriptor = UploadJobSerializer.descriptor;
        CompositeDecoder composite = decoder.B(serialDescriptor);
        // Serializers for the list elements 11 and 12 come from IdHolder.childSerializers and are
        // resolved through Lazy.getValue only when those elements appear.
        Lazy[] childSerializers = IdHolder.childSerializers;
        // Locals start at zero, false or null; an element missing from the input keeps this
        // starting value and its bit stays clear in seenFields.
        long sizeBytes = 0L;
        long createdAtEpochMs = 0L;
        long lastUpdatedAtEpochMs = 0L;
        double durationSeconds = 0.0;
        Long succeededAtEpochMs = null;
        Integer partSizeBytes = null;
        List presignedParts = null;
        boolean decoding = true;
        String uploadId = null;
        String serverRecordingId = null;
        Integer totalParts = null;
        List completedParts = null;
        int seenFields = 0;
        String recordingId = null;
        String taskId = null;
        String filePath = null;
        String checksumSha256 = null;
        boolean paused = false;
        while (decoding) {
            int index = composite.i(serialDescriptor);
            switch (index) {
                // -1 marks the end of the structure and stops the loop; continue re-tests the
                // cleared flag.
                case -1: {
                    decoding = false;
                    continue;
                }
                case 0: {
                    recordingId = composite.m(serialDescriptor, 0);
                    // Element n sets bit 1 << n; for example, input holding only recordingId,
                    // taskId and filePath leaves seenFields at 7.
                    seenFields |= 1;
                    break;
                }
                case 1: {
                    taskId = composite.m(serialDescriptor, 1);
                    seenFields |= 2;
                    break;
                }
                case 2: {
                    filePath = composite.m(serialDescriptor, 2);
                    seenFields |= 4;
                    break;
                }
                case 3: {
                    sizeBytes = composite.A(serialDescriptor, 3);
                    seenFields |= 8;
                    break;
                }
                case 4: {
                    checksumSha256 = composite.m(serialDescriptor, 4);
                    seenFields |= 16;
                    break;
                }
                case 5: {
                    durationSeconds = composite.t(serialDescriptor, 5);
                    seenFields |= 32;
                    break;
                }
                case 6: {
                    createdAtEpochMs = composite.A(serialDescriptor, 6);
                    seenFields |= 64;
                    break;
                }
                case 7: {
                    lastUpdatedAtEpochMs = composite.A(serialDescriptor, 7);
                    seenFields |= 128;
                    break;
                }
                case 8: {
                    // Nullable elements are read through composite.h, which also receives the
                    // value decoded so far for that element.
                    uploadId = (String) composite.h(serialDescriptor, 8, Empty2.a, uploadId);
                    seenFields |= 256;
                    break;
                }
                case 9: {
                    serverRecordingId = (String) composite.h(serialDescriptor, 9, Empty2.a, serverRecordingId);
                    seenFields |= 512;
                    break;
                }
                case 10: {
                    totalParts = (Integer) composite.h(serialDescriptor, 10, IntSerializer.a, totalParts);
                    seenFields |= 1024;
                    break;
                }
                case 11: {
                    // completedParts alone among the list elements is read with composite.v rather
                    // than composite.h.
                    completedParts = (List) composite.v(serialDescriptor, 11, (KSerializer) childSerializers[11].getValue(), completedParts);
                    seenFields |= 2048;
                    break;
                }
                case 12: {
                    presignedParts = (List) composite.h(serialDescriptor, 12, (KSerializer) childSerializers[12].getValue(), presignedParts);
                    seenFields |= 0x1000;
                    break;
                }
                case 13: {
                    partSizeBytes = (Integer) composite.h(serialDescriptor, 13, IntSerializer.a, partSizeBytes);
                    seenFields |= 0x2000;
                    break;
                }
                case 14: {
                    paused = composite.r(serialDescriptor, 14);
                    seenFields |= 0x4000;
                    break;
                }
                case 15: {
                    succeededAtEpochMs = (Long) composite.h(serialDescriptor, 15, LongSerializer.a, succeededAtEpochMs);
                    seenFields |= 0x8000;
                    break;
                }
                default: {
                    // An index outside 0 to 15 goes to Preconditions.j, and null is returned if
                    // that call comes back.
                    Preconditions.j(index);
                    return null;
                }
            }
        }
        // The structure is closed only after the loop ends normally, before the record is built.
        composite.p(serialDescriptor);
        return new IdHolder(seenFields, recordingId, taskId, filePath, sizeBytes, checksumSha256, durationSeconds, createdAtEpochMs, lastUpdatedAtEpochMs, uploadId, serverRecordingId, totalParts, completedParts, presignedParts, partSizeBytes, paused, succeededAtEpochMs);
    }

    @Override
    public final KSerializer[] b() {
        var childSerializers = IdHolder.childSerializers;
        var serializers = new KSerializer[16];
        serializers[0] = Empty2.a;
        serializers[1] = Empty2.a;
        serializers[2] = Empty2.a;
        serializers[3] = LongSerializer.a;
        serializers[4] = Empty2.a;
        serializers[5] = DoubleSerializer.a;
        serializers[6] = LongSerializer.a;
        serializers[7] = LongSerializer.a;
        serializers[8] = BuiltinSerializers.G(Empty2.a);
        serializers[9] = BuiltinSerializers.G(Empty2.a);
        serializers[10] = BuiltinSerializers.G(IntSerializer.a);
        serializers[11] = (KSerializer) childSerializers[11].getValue();
        serializers[12] = BuiltinSerializers.G((KSerializer) childSerializers[12].getValue());
        serializers[13] = BuiltinSerializers.G(IntSerializer.a);
        serializers[14] = BooleanSerializer.a;
        serializers[15] = BuiltinSerializers.G(LongSerializer.a);
        return serializers;
    }

    @Override
    public final void c(kotlinx.serialization.json.internal.c encoder, Object value) {
        var job = ((IdHolder) value);
        var serialDescriptor = UploadJobSerializer.descriptor;
        var output = encoder.a(serialDescriptor);
        var childSerializers = IdHolder.childSerializers;
        output.v(serialDescriptor, 0, job.recordingId);
        output.v(serialDescriptor, 1, job.taskId);
        output.v(serialDescriptor, 2, job.filePath);
        // Elements 0 to 6 are written unconditionally: strings with v, longs with o and the double
        // with g.
        output.o(serialDescriptor, 3, job.sizeBytes);
        output.v(serialDescriptor, 4, job.checksumSha256);
        output.g(serialDescriptor, 5, job.durationSeconds);
        output.o(serialDescriptor, 6, job.createdAtEpochMs);
        // Optional fields are written only when they differ from their defaults.
        if ((!output.x(serialDescriptor)) && (job.lastUpdatedAtEpochMs == job.createdAtEpochMs)) {
        } else {
            // lastUpdatedAtEpochMs has no fixed default: it is skipped when it equals
            // createdAtEpochMs and output.x is false, so equal timestamps omit it.
            output.o(serialDescriptor, 7, job.lastUpdatedAtEpochMs);
        }
        // When output.x returns true, every optional element is written, null or default values
        // included.
        if ((output.x(serialDescriptor)) || (job.uploadId != null)) {
            output.q(serialDescriptor, 8, Empty2.a, job.uploadId);
        }
        if ((output.x(serialDescriptor)) || (job.serverRecordingId != null)) {
            output.q(serialDescriptor, 9, Empty2.a, job.serverRecordingId);
        }
        if ((output.x(serialDescriptor)) || (job.totalParts != null)) {
            output.q(serialDescriptor, 10, IntSerializer.a, job.totalParts);
        }
        // completedParts counts as default when Objects2.e matches it with EmptyList.j.
        if ((output.x(serialDescriptor)) || (!Objects2.e(job.completedParts, EmptyList.j))) {
            output.r(serialDescriptor, 11, (KSerializer) childSerializers[11].getValue(), job.completedParts);
        }
        if ((output.x(serialDescriptor)) || (job.presignedParts != null)) {
            var presignedSerializer = childSerializers[12];
            output.q(serialDescriptor, 12, (KSerializer) presignedSerializer.getValue(), job.presignedParts);
        }
        if ((output.x(serialDescriptor)) || (job.partSizeBytes != null)) {
            output.q(serialDescriptor, 13, IntSerializer.a, job.partSizeBytes);
        }
        // paused is written only when true, unless output.x forces it.
        if ((output.x(serialDescriptor)) || (job.paused)) {
            output.c(serialDescriptor, 14, job.paused);
        }
        if ((output.x(serialDescriptor)) || (job.succeededAtEpochMs != null)) {
            output.q(serialDescriptor, 15, LongSerializer.a, job.succeededAtEpochMs);
        }
        // The structure is closed after all sixteen elements have been considered.
        output.w(serialDescriptor);
        return;
    }

    @Override
    public final SerialDescriptor d() {
        // Returns the same static descriptor used for both encoding and decoding.
        return UploadJobSerializer.descriptor;
    }
}
