/*
 * Encodes a cache statistics snapshot as two long fields, the current and the maximum cache size
 * in bytes, into a structure encoder. The singleton INSTANCE uses field descriptors built once in
 * the static initializer, each tagged with a ProtoTag number, and encode writes both fields on
 * every call.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsSerializer implements ValueEncoder {
    public static final CacheStatsSerializer INSTANCE = new CacheStatsSerializer();
    public static final EncodedField currentCacheSizeBytesField;
    public static final EncodedField maxCacheSizeBytesField;

    static {
        // Tag 1 goes to the current size and tag 2 to the maximum; changing either number changes
        // the encoded layout that readers of this data rely on.
        HashMap tags = Mode.annotationMap(ProtoTag.class, new ProtoTagImpl(1));
        currentCacheSizeBytesField = new EncodedField("currentCacheSizeBytes", Mode.readOnly(tags));
        HashMap tags2 = Mode.annotationMap(ProtoTag.class, new ProtoTagImpl(2));
        maxCacheSizeBytesField = new EncodedField("maxCacheSizeBytes", Mode.readOnly(tags2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so a caller passing anything other than a
        // CacheStatsSnapshot and a StructureEncoder gets a ClassCastException.
        CacheStatsSnapshot stats = (CacheStatsSnapshot) obj;
        StructureEncoder encoder = (StructureEncoder) obj2;
        encoder.writeLong(currentCacheSizeBytesField, stats.currentCacheSizeBytes);
        encoder.writeLong(maxCacheSizeBytesField, stats.maxCacheSizeBytes);
    }
}
