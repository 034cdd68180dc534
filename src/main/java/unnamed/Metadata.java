/*
 * Holds metadata entries and an optional presentation time. The value -9223372036854775807 marks
 * "no time" and is left out of toString. Appending returns a new instance with the combined
 * entries and the same time. Equality and hashing use both the entry contents and the time.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class Metadata {
    public final MetadataEntry[] entries;
    public final long presentationTimeUs;

    public Metadata(List list) {
        this((MetadataEntry[]) list.toArray(new MetadataEntry[0]));
    }

    /**
     * Returns this when no entries are given. Otherwise it returns a new Metadata with the
     * existing entries followed by the new ones, so 2 existing plus 1 new gives 3.
     */
    public final Metadata appendEntries(MetadataEntry... entries) {
        if (entries.length == 0) {
            return this;
        }
        // The value read here is not used.
        int version = PlatformInfo.VERSION;
        MetadataEntry[] current = this.entries;
        Object[] combined = Arrays.copyOf(current, current.length + entries.length);
        System.arraycopy(entries, 0, combined, current.length, entries.length);
        return new Metadata(this.presentationTimeUs, (MetadataEntry[]) combined);
    }

    public final Metadata appendMetadata(Metadata metadata) {
        // A null argument returns this instance unchanged.
        return metadata == null ? this : appendEntries(metadata.entries);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, not a subclass. Entries are compared element by element with
        // Arrays.equals.
        if (obj == null || Metadata.class != obj.getClass()) {
            return false;
        }
        Metadata metadata = (Metadata) obj;
        return Arrays.equals(this.entries, metadata.entries) && this.presentationTimeUs == metadata.presentationTimeUs;
    }

    @Override
    public final int hashCode() {
        return HashHelper.hashLong(this.presentationTimeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("entries=");
        sb.append(Arrays.toString(this.entries));
        long j = this.presentationTimeUs;
        sb.append(j == -9223372036854775807L ? "" : ", presentationTimeUs=" + j);
        return sb.toString();
    }

    /**
     * Keeps the passed array itself, not a copy.
     */
    public Metadata(long presentationTimeUs, MetadataEntry... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }

    public Metadata(MetadataEntry... entries) {
        this(-9223372036854775807L, entries);
    }
}
