package unnamed;

import java.io.File;

/** The folder that quarantined (unreadable) takes are moved into, under the recordings folder. */
public final class QuarantineIndex {
    public final File directory;

    public QuarantineIndex(File directory) {
        this.directory = directory;
    }
}
