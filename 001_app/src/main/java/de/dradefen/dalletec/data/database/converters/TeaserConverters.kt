package de.dradefen.dalletec.data.database.converters

import androidx.room.TypeConverter
import de.dradefen.dalletec.api.model.ard.constants.TeaserType

/**
 * Stores a TeaserType as its API value; a value no type has, or none, reads back as UNKNOWN.
 */
class TeaserConverters {
    @TypeConverter
    fun fromTeaserType(type: TeaserType?): String? = type?.apiValue

    @TypeConverter
    fun toTeaserType(value: String?): TeaserType = TeaserType.fromApiValue(value ?: "")
}
