/*
 * Converts a stored SeriesEntity into a SeriesModel. Its single image URL becomes the aspect16x9
 * entry of a new ImageMap, and name, synopsis, letter and channel are copied directly.
 */
package de.dradefen.dalletec.domain.mappers

import de.dradefen.dalletec.data.database.series.SeriesEntity
import de.dradefen.dalletec.domain.uimodels.common.Image
import de.dradefen.dalletec.domain.uimodels.common.ImageMap
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel

class SeriesMapper {
    companion object {
        fun toSeriesModel(seriesEntity: SeriesEntity): SeriesModel {
            val map = ImageMap()
            map.add(Image("aspect16x9", seriesEntity.image))
            return SeriesModel(
                id = seriesEntity.id,
                images = map,
                name = seriesEntity.name,
                synopsis = seriesEntity.synopsis,
                letter = seriesEntity.letter,
                channelName = seriesEntity.channel
            )
        }
    }
}
