/*
 * Records a followed series by id and insertion time, and converts it to and from a grouping DTO.
 */
package app.series2

import app.dto.DtoConverter
import de.dradefen.apps.functionality.firestore.dto.GroupingDto

data class FavoriteSeriesEntity(
    val seriesId: String,
    val insertionTime: Long,
) {
    companion object {
        /**
         * The series id travels outside the DTO through toId and returns as fromDto's id argument,
         * while insertionTime round-trips through updatedOnMs.
         */
        val converter: DtoConverter<FavoriteSeriesEntity, GroupingDto> =
            object : DtoConverter<FavoriteSeriesEntity, GroupingDto> {
                override fun toId(entity: FavoriteSeriesEntity): String = entity.seriesId

                override fun toDto(entity: FavoriteSeriesEntity): GroupingDto = GroupingDto(entity.insertionTime)

                override fun fromDto(id: String, dto: GroupingDto): FavoriteSeriesEntity =
                    FavoriteSeriesEntity(id, dto.updatedOnMs)
            }
    }

}
