package unnamed

import android.graphics.ImageDecoder

/** A picked file copied into the help-center cache, ready to be queued for upload. */
data class PickedAttachment(val id: String, val fileName: String, val mimeType: String, val sizeBytes: Long, val filePath: String)

/** Why a picked file could not be imported. */
sealed class AttachmentException : Exception()

/** The image could not be decoded or re-encoded as JPEG. */
object ImageConversionException : AttachmentException()

/** The file is empty or larger than the allowed size. */
object FileTooLargeException : AttachmentException()

/** Only images and MP4/QuickTime videos are accepted. */
object UnsupportedTypeException : AttachmentException()

/** The file could not be read. */
object ReadFailedException : AttachmentException()

/** Decodes into a software bitmap, which can be compressed again. */
class DecodeHeaderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
