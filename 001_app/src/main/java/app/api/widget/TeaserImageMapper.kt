/*
 * Turns a map of possibly null teaser images into a map of their `src` URLs, dropping keys whose
 * image is null.
 */
package app.api.widget

import de.dradefen.dalletec.api.model.ard.widget.TeaserImage

object TeaserImageMapper {
    fun <K> extractUrls(images: Map<K, TeaserImage?>): Map<K, String> {
        return images
            .filterValues { it != null }
            .mapValues { (_, image) -> image!!.src }
    }
}
