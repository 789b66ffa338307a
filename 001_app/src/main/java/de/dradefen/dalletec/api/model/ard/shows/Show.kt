/*
 * Holds one show's metadata as immutable data, with publisher, links, images and synopsis texts.
 */
package de.dradefen.dalletec.api.model.ard.shows

import de.dradefen.dalletec.api.model.ard.general.Images
import de.dradefen.dalletec.api.model.ard.general.Publisher
import de.dradefen.dalletec.api.model.ard.general.Self

/**
 * Only title is non-null; every other field may be null.
 */
data class Show(
    val id: String?,
    val title: String,
    val publisher: Publisher?,
    val self: Self?,
    val images: Images?,
    val shortSynopsis: String?,
    val synopsis: String?,
    val groupingType: String?,
)
