/*
 * Reads and writes HelpCenterAttachmentUploadPart with kotlinx.serialization as three required
 * elements: an int partNumber and the strings url and expiresAt. The static block builds the
 * shared INSTANCE and the descriptor together. deserialize accepts the elements in any order and
 * records which ones arrived in a bitmask that it passes to the constructor. serialize always
 * writes all three elements in index order.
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

public final class HelpCenterAttachmentUploadPartSerializer implements GeneratedSerializer {
    public static final HelpCenterAttachmentUploadPartSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        HelpCenterAttachmentUploadPartSerializer helpCenterAttachmentUploadPartSerializer = new HelpCenterAttachmentUploadPartSerializer();
        INSTANCE = helpCenterAttachmentUploadPartSerializer;
        // The order of the addElement calls fixes the indices 0, 1 and 2 that deserialize,
        // serialize and childSerializers all rely on. The false argument marks each element as not
        // optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dravodor.motionex.helpcenter.HelpCenterAttachmentUploadPart", helpCenterAttachmentUploadPartSerializer, 3);
        pluginGeneratedSerialDescriptor.addElement("partNumber", false);
        pluginGeneratedSerialDescriptor.addElement("url", false);
        pluginGeneratedSerialDescriptor.addElement("expiresAt", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        boolean readNext = true;
        // Bit 1 marks partNumber, bit 2 marks url and bit 4 marks expiresAt. Input carrying only
        // url and expiresAt therefore yields 6, and the fields that never arrived keep their
        // defaults of 0 or null.
        int seenMask = 0;
        int partNumber = 0;
        String url = null;
        String expiresAt = null;
        while (readNext) {
            int index = composite.decodeElementIndex(descriptor2);
            // -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                readNext = false;
            } else if (index == 0) {
                partNumber = composite.decodeIntElement(descriptor2, 0);
                seenMask |= 1;
            } else if (index == 1) {
                url = composite.decodeStringElement(descriptor2, 1);
                seenMask |= 2;
            } else if (index == 2) {
                expiresAt = composite.decodeStringElement(descriptor2, 2);
                seenMask |= 4;
            } else {
                // Any index outside 0 to 2 is handed to ErrorHelper.throwUnknownField, and the
                // return stops decoding only if that call comes back.
                ErrorHelper.throwUnknownField(index);
                return null;
            }
        }
        composite.endStructure(descriptor2);
        return new HelpCenterAttachmentUploadPart(seenMask, partNumber, url, expiresAt);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor's indices: Int, then String, then String.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder cVar, Object obj) {
        HelpCenterAttachmentUploadPart self = (HelpCenterAttachmentUploadPart) obj;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder bOutput = cVar.beginStructure(descriptor2);
        // Each element is written under its descriptor index, the same index deserialize
        // dispatches on.
        bOutput.encodeIntElement(descriptor2, 0, self.partNumber);
        bOutput.encodeStringElement(descriptor2, 1, self.url);
        bOutput.encodeStringElement(descriptor2, 2, self.expiresAt);
        bOutput.endStructure(descriptor2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
