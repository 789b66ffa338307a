/*
 * Holds one series' descriptive data as immutable values, with several broadcast time strings and
 * teaser images.
 */
package de.dradefen.dalletec.api.model.daserste.series

import de.dradefen.dalletec.api.model.daserste.common.TeaserImage

data class Series(
    val headline: String,
    val serialKey: String,
    val teaserImages: List<TeaserImage>,
    val broadcastTime: List<String>,
    val synopsis: String,
    val weburl: String,
)
