/*
 * Immutable value holding one alphabet entry's headline, its serial string and its teaser images.
 */
package de.dradefen.dalletec.api.model.daserste.alphabet

import de.dradefen.dalletec.api.model.daserste.common.TeaserImage

data class AlphabetItem(
    val headline: String,
    val serial: String,
    val imageUrls: List<TeaserImage>
)
