/*
 * Describes one series by title, image, synopsis and its Teaser list; synopsis is the only
 * nullable field, so callers must handle its absence.
 */
package de.dradefen.dalletec.api.model.ard.shows

import de.dradefen.dalletec.api.model.ard.general.Image
import de.dradefen.dalletec.api.model.ard.widgets.Teaser

data class SeriesDetail(
    val title: String,
    val teasers: List<Teaser>,
    val image: Image,
    val synopsis: String?,
    val tracking: Map<String, Any>,
)
