/*
 * Runs a Coil image request and turns its result into an AsyncImagePainter state, using the
 * request's context to build the painter.
 */
package unnamed

import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

// Executes the request and wraps the result in the matching painter state.
object ImageStateMapper {
    suspend fun executeToState(source: ImageLoader, args: ImageRequest): AsyncImagePainter.State {
        val r = source.execute(args)
        return if (r is SuccessResult) {
            AsyncImagePainter.State.Success(r.image.toPainter(args.context), r)
        } else if (r is ErrorResult) {
            // An error result yields a painter only when it carries an image, else null.
            AsyncImagePainter.State.Error(r.image?.toPainter(args.context), r)
        } else {
            // Any result type besides success or error throws.
            throw NoWhenBranchMatchedException()
        }
    }
}
