/*
 * An empty metadata list with one shared instance: key lookups find nothing, the size is zero, and
 * any indexed read throws IndexOutOfBoundsException.
 */
package unnamed;

public final class EmptyMetadata extends AbstractMetadataList {
    public static final EmptyMetadata INSTANCE = new EmptyMetadata();

    @Override
    public final Object find(MetadataKey key) {
        return null;
    }

    @Override
    public final MetadataKey getRef(int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final int getSize() {
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }
}
