/*
 * Value object pairing an image format with a storage type. Equality compares both fields, and the
 * hash is computed on first request and then cached.
 */
package unnamed;

public final class ImageProperties {
    public final int imageFormat;
    public transient volatile int cachedHash;
    public transient volatile boolean hashCached;
    public final int storageType;

    public ImageProperties(int imageFormat, int storageType) {
        this.imageFormat = imageFormat;
        this.storageType = storageType;
    }

    public final boolean equalsFields(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImageProperties) {
            ImageProperties imageProperties = (ImageProperties) obj;
            if (this.imageFormat == imageProperties.imageFormat && this.storageType == imageProperties.storageType) {
                return true;
            }
        }
        return false;
    }

    public final int computeHash() {
        // Mixes both fields into one int; int multiplication wraps on overflow, so large products
        // still give a valid hash.
        return this.storageType ^ ((this.imageFormat ^ 1000003) * 1000003);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Unequal hash codes reject quickly; matching ones are confirmed with equalsFields,
            // because different pairs can collide.
            return (obj instanceof ImageProperties) && hashCode() == obj.hashCode() && equalsFields(obj);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // cachedHash is written before the volatile hashCached flag. A thread that reads the flag
        // as true therefore also sees the stored hash, and the second check under the lock lets
        // computeHash run only once per instance.
        if (!this.hashCached) {
            synchronized (this) {
                if (!this.hashCached) {
                    this.cachedHash = computeHash();
                    this.hashCached = true;
                }
            }
        }
        return this.cachedHash;
    }

    @Override
    public final String toString() {
        return Mode.finish(new StringBuilder("MPImageProperties{imageFormat=").append(this.imageFormat).append(", storageType="), this.storageType, "}");
    }
}
