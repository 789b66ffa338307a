/*
 * Holds one category: a headline, a key string and its teaser images.
 */
package de.dradefen.dalletec.api.model.daserste.category

import de.dradefen.dalletec.api.model.daserste.common.TeaserImage

data class Category(
    val headline: String,
    val key: String,
    val teaserImages: List<TeaserImage>
)
