/*
 * Reads a file's duration, size, modification time and companion files into a FileMetadata and
 * passes it to the repository's adoptFile. All of this happens while holding the repository's
 * mutex, so other withLock holders wait until adoption finishes.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.sync.withLock

internal class FileStatsCollector(
    private val sourceRepository: TakeFileStore,
    private val fileName: String,
    private val initialFile: File,
    private val timestamp: Long,
    private val path: String,
    private val label: String,
    private val initialParentId: Long?,
) {
    /**
     * Builds the metadata for a new file and adopts it into the repository while
     * holding the repository lock.
     */
    suspend fun collect(): FileMetadata {
        sourceRepository.lock.withLock {
            val fileName = fileName
            val file = initialFile
            // Each file probe falls back on exception: duration to 0, size to 0, and modification
            // time to the constructor timestamp.
            val duration = runCatching { MediaUtils.readDurationMs(file) }.getOrDefault(0L)
            val path = file.absolutePath
            val size = runCatching { file.length() }.getOrDefault(0L)
            val createdAt = runCatching { file.lastModified() }.getOrDefault(timestamp)
            // The file counts as verified only when a positive duration was read, so a failed
            // duration read leaves it unverified.
            val verifiedAt = duration > 0L
            val companions = listRetiredFiles(file.parentFile, fileName)
            // isSplit is true only if listRetiredFiles returns at least one regular file;
            // directories alone don't count.
            val hasCompanions = companions.isNotEmpty() && companions.any { it.isFile }
            // Inside this block the local path is the absolute file path, while this.path is the
            // constructor's display path.
            val fileMetadata = FileMetadata(
                name = fileName,
                path = path,
                createdAt = timestamp,
                byteSize = size,
                lastModifiedTimestamp = createdAt,
                isVerified = verifiedAt,
                durationMs = duration,
                webUrl = null,
                displayPath = this.path,
                categoryID = PathNormalizer.normalize(label),
                parentListId = initialParentId,
                status = 1,
                lastRunTimestamp = timestamp,
                isSplit = hasCompanions,
            )
            return sourceRepository.adoptFile(file, fileMetadata)
        }
    }
}
