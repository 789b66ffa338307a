/*
 * Describes one general content item: identifiers, type, headlines, long teaser text, teaser
 * images, copytext blocks and a web URL.
 */
package de.dradefen.dalletec.api.model.daserste.general

import de.dradefen.dalletec.api.model.daserste.common.Copytext
import de.dradefen.dalletec.api.model.daserste.common.TeaserImage

/**
 * No field has a default, so every value must be supplied on construction.
 */
data class GeneralContent(
    val copytext: List<Copytext>,
    val externalId: String,
    val headline: String,
    val id: String,
    val teaserHeadlineLong: String,
    val teaserImages: List<TeaserImage>,
    val teaserTextLong: String,
    val type: String,
    val weburl: String
)
