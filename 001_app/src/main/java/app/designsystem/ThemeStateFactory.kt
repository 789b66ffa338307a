package app.designsystem

import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.ImageRequest

/**
 * Holds no state, so one shared instance serves every theme.
 */
object ThemeStateFactory : AsyncImagePreviewHandler {
    // Shows the request's image as a painter, or none when the request has no image.
    override suspend fun handle(
        renderContext: ImageLoader,
        request: ImageRequest
    ): AsyncImagePainter.State {
        // A request without an image gives an empty result, not a failure.
        return AsyncImagePainter.State.Loading(
            request.placeholder()?.let { it.asPainter(request.context) }
        )
    }
}
