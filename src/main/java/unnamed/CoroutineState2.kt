package unnamed

import java.io.File

/**
 * Storage of recorded takes: the folder the recorder writes `<recordingId>.mp4` files into.
 */
class CoroutineState2(val directory: File) {
    /** The recordings folder, created when missing. */
    fun outputDirectory(): File = directory.apply { mkdirs() }
}
