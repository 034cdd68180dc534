package unnamed

import java.io.File

/**
 * Storage of recorded takes: the folder the recorder writes `<recordingId>.mp4` files into.
 */
class RecordingStorage(val directory: File) {
    /** The recordings folder, created when missing. */
    fun outputDirectory(): File = directory.apply { mkdirs() }
}
