/*
 * Walks a byte payload as tag-length descriptors and turns each service entry of a tag-134
 * descriptor into a Dispatcher wrapping a CEA-608 or CEA-708 FormatBuilder. When no such
 * descriptor appears, the constructor's list is returned as the result.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptionServiceParser {
    public final List captions;

    public CaptionServiceParser(List list) {
        this.captions = list;
    }

    public List parse(PayloadHolder payloadHolder) {
        ByteReader reader = new ByteReader((byte[]) payloadHolder.payload);
        List list = this.captions;
        while (reader.bytesLeft() > 0) {
            int descriptorTag = reader.readUnsignedByte();
            // The end is taken after both header bytes are read, so a length of 5 read at position
            // 10 gives 15.
            int descriptorEnd = reader.readUnsignedByte() + reader.position;
            if (descriptorTag == 134) {
                // Each tag-134 descriptor starts a fresh list, so the constructor's list is never
                // mutated and a later descriptor replaces an earlier one.
                list = new ArrayList();
                int serviceCount = reader.readUnsignedByte() & 31;
                for (int i = 0; i < serviceCount; i++) {
                    String language = reader.readString(3, StandardCharsets.UTF_8);
                    int serviceFlags = reader.readUnsignedByte();
                    boolean isDigital = (serviceFlags & 128) != 0;
                    int channel;
                    String mimeType;
                    // A set top bit selects CEA-708 with the low six bits as channel, so flags 133
                    // give channel 5; otherwise CEA-608 on channel 1.
                    if (isDigital) {
                        channel = serviceFlags & 63;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    byte flags = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1);
                    List initializationData = null;
                    if (isDigital) {
                        // Only digital services get one byte of initialization data: 1 if bit 64
                        // is set, else 0.
                        if ((flags & 64) != 0) {
                            initializationData = Collections.singletonList(new byte[]{1});
                        } else {
                            initializationData = Collections.singletonList(new byte[]{0});
                        }
                    }
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.sampleMimeType = MimeTypeUtils.normalize(mimeType);
                    formatBuilder.language = language;
                    formatBuilder.accessibilityChannel = channel;
                    formatBuilder.initializationData = initializationData;
                    list.add(new Dispatcher(formatBuilder));
                }
            }
            // Jumping to the end skips unread bytes here and the whole body of any other tag.
            reader.setPosition(descriptorEnd);
        }
        return list;
    }
}
