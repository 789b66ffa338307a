/*
 * Chooses a teaser image by device class. Each branch asks the ImageMap for a preferred aspect
 * ratio and a fallback, and the result may be null.
 */
package app.config4

import app.ard.model.Image
import app.ard.model.ImageMap
import de.dradefen.dalletec.api.model.ard.constants.ImageType

object TeaserImages {
    fun selectImage(images: ImageMap, isPhone: Boolean, isTablet: Boolean): Image? {
        return when {
            isPhone && !isTablet -> images.getImageWithFallback(
                ImageType.ASPECT_RATIO_16x9,
                ImageType.ASPECT_RATIO_16x7
            )

            // Reached whenever isTablet is true, so a device reporting both phone and tablet also
            // prefers 16x7.
            isTablet -> images.getImageWithFallback(
                ImageType.ASPECT_RATIO_16x7,
                ImageType.ASPECT_RATIO_16x9
            )

            else -> images.getImageWithFallback(
                ImageType.ASPECT_RATIO_1x1,
                ImageType.ASPECT_RATIO_16x9
            )
        }
    }
}
