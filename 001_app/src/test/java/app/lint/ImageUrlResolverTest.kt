/*
 * Tests ImageUrlResolver.getImageUrl and TeaserImages.selectImage against one ImageMap that holds
 * a 16:9 and a 16:7 image, each URL carrying a {width} placeholder.
 */
package app.lint

import app.ard.model.Image
import app.ard.model.ImageMap
import app.config4.TeaserImages
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import designsystem.foundation.AspectRatio
import org.junit.Assert.assertEquals
import org.junit.Test

class ImageUrlResolverTest {

    private val images = ImageMap().apply {
        addImage(Image(ImageType.ASPECT_RATIO_16x9, "https://api.dalletec.de/image-service/images/wide?w={width}"))
        addImage(Image(ImageType.ASPECT_RATIO_16x7, "https://img.test/ultra/{width}.jpg"))
    }

    @Test
    fun missingRatioFallsBackToWidescreenAndWidthIsRoundedAndClamped() {
        // SQUARE is absent, so the 16:9 image is used. Width 500 comes out as 448, and the
        // w={width} query is replaced by imwidth instead of being filled in.
        assertEquals(
            "https://api.dalletec.de/image-service/images/wide?imwidth=448",
            ImageUrlResolver.getImageUrl(images, AspectRatio.SQUARE, 500),
        )
        // Widths are clamped: 4000 becomes 1080 and 10 becomes 128, filled into the path
        // placeholder.
        assertEquals("https://img.test/ultra/1080.jpg", ImageUrlResolver.getImageUrl(images, AspectRatio.ULTRA_WIDE, 4000))
        assertEquals("https://img.test/ultra/128.jpg", ImageUrlResolver.getImageUrl(images, AspectRatio.ULTRA_WIDE, 10))
    }

    @Test
    fun stageImagePrefersWidescreenOnPhonesAndUltraWideOnTablets() {
        // The tablet flag wins even when isPhone is also true. With neither flag set, 16:9 is
        // chosen.
        assertEquals(ImageType.ASPECT_RATIO_16x9, TeaserImages.selectImage(images, isPhone = true, isTablet = false)?.key)
        assertEquals(ImageType.ASPECT_RATIO_16x7, TeaserImages.selectImage(images, isPhone = true, isTablet = true)?.key)
        assertEquals(ImageType.ASPECT_RATIO_16x9, TeaserImages.selectImage(images, isPhone = false, isTablet = false)?.key)
    }
}
