/*
 * Holds one broadcast record as immutable values, combining text, number and flag fields with
 * lists of teaser images, copytext, related content, dynamic tables and replay maps from the
 * shared common model package.
 */
package de.dradefen.dalletec.api.model.daserste.broadcast

import de.dradefen.dalletec.api.model.daserste.common.Copytext
import de.dradefen.dalletec.api.model.daserste.common.DynamicTable
import de.dradefen.dalletec.api.model.daserste.common.RelatedContent
import de.dradefen.dalletec.api.model.daserste.common.ReplayMap
import de.dradefen.dalletec.api.model.daserste.common.TeaserImage

/**
 * Kotlin generates equals, hashCode, toString and copy from every constructor property, so two
 * broadcasts compare equal only when all fields match; no property has a default or nullable type,
 * so each value must be supplied on construction.
 */
data class Broadcast(
    val id: String,
    val externalId: String,
    val broadExId: String,
    val broadId: String,
    val type: String,
    val headline: String,
    val teaserHeadlineLong: String,
    val teaserTextLong: String,
    val teaserImages: List<TeaserImage>,
    val videoDuration: Int,
    val broadcastingChannel: String,
    val referenceDate: Long,
    val serialProgram: String,
    val serialProgramName: String,
    val category: String,
    val copytext: List<Copytext>,
    val weburl: String,
    val episode: Int,
    val videoAvailableSoon: Boolean,
    val broadcastAttributes: List<String>,
    val relatedContent: List<RelatedContent>,
    val dynamicTable: List<DynamicTable>,
    val rateable: Boolean,
    val ratingAverage: String,
    val commentable: Boolean,
    val tvTip: Boolean,
    val replayMap: List<ReplayMap>

)
