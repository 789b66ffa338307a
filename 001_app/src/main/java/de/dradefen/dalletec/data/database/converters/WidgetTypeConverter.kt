package de.dradefen.dalletec.data.database.converters

import androidx.room.TypeConverter
import de.dradefen.dalletec.api.model.ard.constants.WidgetType

/**
 * Stores a WidgetType as its API value; a value no type has reads back as UNKNOWN.
 */
class WidgetTypeConverter {
    @TypeConverter
    fun fromWidgetType(type: WidgetType?): String? = type?.apiValue

    @TypeConverter
    fun toWidgetType(value: String?): WidgetType? = value?.let { WidgetType.fromApiValue(it) }
}
