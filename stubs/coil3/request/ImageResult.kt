// Stand-in for Coil's ImageResult, SuccessResult and ErrorResult (coil3.request).
package coil3.request

import coil3.Image

sealed class ImageResult {
    abstract val image: Image?
    abstract val request: ImageRequest
}

/**
 * Holds only image and request; Coil's SuccessResult also carries a data source and cache keys.
 */
class SuccessResult(override val image: Image, override val request: ImageRequest) : ImageResult()

class ErrorResult(override val image: Image?, override val request: ImageRequest, val throwable: Throwable) : ImageResult()
