package app.api.widget

import de.dradefen.dalletec.api.model.ard.widget.TeaserImage

object TeaserImageMapper {
    fun extractUrls(images: Map<String, TeaserImage?>): Map<String, String> {
        return images
            .filterValues { it != null }
            .mapValues { (_, image) -> image!!.src }
    }
}
