/*
 * Converts image data from the two API models into the app's ImageMap, which is keyed by aspect
 * names such as aspect16x9, and back into a plain key-to-url map. getImageMap keeps the API's own
 * keys, while the two teaser-image methods choose keys from variant types.
 */
package de.dradefen.dalletec.domain.mappers

import de.dradefen.dalletec.api.model.ard.general.Image
import de.dradefen.dalletec.api.model.daserste.common.TeaserImage
import de.dradefen.dalletec.domain.uimodels.common.ImageMap

class ImageMapper {
    companion object {
        fun getImageMap(images: Map<String, Image?>): ImageMap {
            val map = ImageMap()
            // Null images are skipped, so the resulting ImageMap can have fewer entries than the
            // input map has keys; the remaining keys are used unchanged.
            images.keys.forEach { key ->
                images[key]?.apply {
                    map.add(de.dradefen.dalletec.domain.uimodels.common.Image(key = key, src = src))
                }
            }
            return map
        }

        fun getMap(images: ImageMap): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // The URL for each key is whatever ImageMap.getUrl gives for that key.
            images.keys.forEach { key ->
                map[key] = images.getUrl(key)
            }
            return map
        }

        fun getDasersteImageMap(teaserImages: List<TeaserImage>): ImageMap {
            val map = ImageMap()
            teaserImages.forEach {
                // Every variant of every teaser image is added: "varl" becomes aspect16x9,
                // "hochkant1080" becomes aspect3x4, and any other type falls to aspect1x1. Several
                // variants can therefore share aspect1x1, and which one remains depends on
                // ImageMap.add.
                it.variantes.forEach { variant ->
                    val key = when (variant.type) {
                        "varl" -> {
                            "aspect16x9"
                        }
                        "hochkant1080" -> {
                            "aspect3x4"
                        }
                        else -> {
                            "aspect1x1"
                        }
                    }
                    map.add(
                        de.dradefen.dalletec.domain.uimodels.common.Image(
                            key = key,
                            src = variant.url
                        )
                    )
                }
            }
            return map
        }

        fun getSeriesImageMap(teaserImages: List<TeaserImage>): ImageMap {
            val map = ImageMap()
            // Only the "varm" variant, found across all teaser images by TeaserImage.getImage, is
            // kept, always under aspect16x9.
            map.add(
                de.dradefen.dalletec.domain.uimodels.common.Image(
                    key = "aspect16x9",
                    src = TeaserImage.getImage("varm", teaserImages)
                )
            )
            return map
        }
    }
}
