/*
 * Builds a displayable image URL from an ImageMap for a requested aspect ratio and pixel width.
 * getImageUrl maps the AspectRatio to an ImageType, looks that type up with 16x9 as the fallback,
 * and logs an exception when neither exists. resolveImageUrl then adjusts the width parameter and
 * fills in the placeholder.
 */
package app.lint

import app.config2.EndpointConfig
import app.config3.AppEnvironment
import app.ard.model.ImageMap
import logging.Logs
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import designsystem.foundation.AspectRatio

object ImageUrlResolver {

    /**
     * Image-service URLs are rewritten only on these API origins; on any other stage they keep the
     * w= parameter.
     */
    private val allowedStages = listOf(EndpointConfig.ApiOrigin.LIVE, EndpointConfig.ApiOrigin.BETA)

    private fun toImageType(aspectRatio: AspectRatio): ImageType = when (aspectRatio) {
        AspectRatio.SQUARE -> ImageType.ASPECT_RATIO_1x1
        AspectRatio.WIDESCREEN -> ImageType.ASPECT_RATIO_16x9
        AspectRatio.ULTRA_WIDE -> ImageType.ASPECT_RATIO_16x7
        AspectRatio.PORTRAIT -> ImageType.ASPECT_RATIO_3x4
    }

    private fun imageTypeName(type: ImageType) = type.name

    fun getImageUrl(images: ImageMap, aspectRatio: AspectRatio, width: Int): String {
        val type = toImageType(aspectRatio)
        val imageModel = images.getImageWithFallback(type, ImageType.ASPECT_RATIO_16x9)
        if (imageModel == null) {
            Logs.compositeLogger.logException(
                Exception("Image $type missing, found only ${images.keys.joinToString<ImageType>(transform = ::imageTypeName)}, e.g. ${images.toUrlMap().values.firstOrNull()}")
            )
        }
        // A missing image still returns a string: the empty URL passes through both replacements
        // unchanged and comes back empty.
        val url = imageModel?.url ?: ""
        return resolveImageUrl(url, width)
    }

    /**
     * Resolves the image URL: on the live and beta stages, image-service URLs get imwidth= instead
     * of w=; then the width placeholder is filled with the width rounded down to a multiple of 64,
     * kept within 128..1080.
     */
    private fun resolveImageUrl(url: String?, width: Int): String {
        var resolved = url?.rewriteImageServiceUrl() ?: return ""
        resolved = resolved.replaceWidth(width)
        return resolved
    }

    private fun String.replaceWidth(width: Int) =
        replace("{width}", width.rounded(64).coerceIn(128, 1080).toString())

    private fun String.rewriteImageServiceUrl() =
        if (startsWith("https://api.dalletec.de/image-service/images/") && AppEnvironment.currentStage in allowedStages)
            replace("w={width}", "imwidth={width}")
        else
            this

    /**
     * Integer division truncates, so a width of 1000 gives 15 * 64 = 960, and a width of 100 gives
     * 64, which coerceIn then raises to 128.
     */
    private fun Int.rounded(to: Int) = (this / to) * to
}
