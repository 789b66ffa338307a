/*
 * Converts API series items into stored series-item entities, then those entities into display
 * models, field by field.
 */
package app.series2

import api.model.series.SeriesItemEntity
import app.series.SeriesItemModel
import de.dradefen.dalletec.api.model.ard.widget.SeriesItem

internal object SeriesItemMapper {
    /**
     * A missing target id throws NullPointerException through !!, and a missing rating becomes
     * "NONE".
     */
    fun toPlaylistItem(item: SeriesItem): SeriesItemEntity {
        return SeriesItemEntity(
            item.links.target?.id!!,
            item.title,
            item.synopsis,
            item.maturityContentRating ?: "NONE",
            item.binaryFeatures
        )
    }

    fun toDisplayItem(item: SeriesItemEntity) = SeriesItemModel(
        item.id,
        item.title,
        item.synopsis,
        item.maturityContentRating,
        item.binaryFeatures
    )
}
