/*
 * Immutable bundle of five collaborators used for recording, with equals, hashCode and toString
 * covering all five fields.
 */
package unnamed;

public final class RecordingEnvironment {
    public final RecordingBuffer preRecordReader;

    public final RecordingStorage storage;

    public final RecordingMetadataStore metadataStore;

    public final ContentFunction recorderFactory;

    public final ConfigFetcher appConfigCoordinator;

    public RecordingEnvironment(RecordingBuffer recordingBuffer, RecordingStorage recordingStorage, RecordingMetadataStore recordingMetadataStore, ContentFunction contentFunction, ConfigFetcher configFetcher) {
        this.preRecordReader = recordingBuffer;
        this.storage = recordingStorage;
        this.metadataStore = recordingMetadataStore;
        this.recorderFactory = contentFunction;
        this.appConfigCoordinator = configFetcher;
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparing with itself returns true; null or any non-RecordingEnvironment gives false.
        if (this != obj) {
            if (obj instanceof RecordingEnvironment) {
                RecordingEnvironment other = (RecordingEnvironment) obj;
                // The buffer, storage and metadata store must be the very same instances, while
                // the factory and config fetcher are compared with Objects2.areEqual.
                if (this.preRecordReader != other.preRecordReader) {
                    return false;
                }
                if (this.storage != other.storage) {
                    return false;
                }
                if (this.metadataStore != other.metadataStore) {
                    return false;
                }
                if (!Objects2.areEqual(this.recorderFactory, other.recorderFactory) || !Objects2.areEqual(this.appConfigCoordinator, other.appConfigCoordinator)) {
                    return false;
                }
                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // With field hashes p, s, m, r, a in declaration order this is
        // (((p*31+s)*31+m)*31+r)*31+a; hashes 1, 2, 3, 4, 5 give 986115.
        return this.appConfigCoordinator.hashCode() + ((this.recorderFactory.hashCode() + ((this.metadataStore.hashCode() + ((this.storage.hashCode() + (this.preRecordReader.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RecordingEnvironment(preRecordReader=" + this.preRecordReader + ", storage=" + this.storage + ", metadataStore=" + this.metadataStore
                + ", recorderFactory=" + this.recorderFactory + ", appConfigCoordinator=" + this.appConfigCoordinator + ")";
    }
}
