/*
 * Converts between JSON text and maps keyed by ImageType with one shared Gson instance, and passes
 * null through as null both ways.
 */
package de.dradefen.dalletec.data.database.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.dradefen.dalletec.api.model.ard.constants.ImageType

abstract class ImageMapConverter {
    companion object {
        private val gson = Gson()

        fun toMap(value: String?): Map<ImageType, String>? {
            return value?.let {
                // A stored JSON null literal makes fromJson return null, so the !! throws.
                gson.fromJson<Map<ImageType, String>>(it, object : TypeToken<LinkedHashMap<ImageType, String>>() {}.type)!!
            }
        }

        fun toJson(map: Map<*, *>?): String? {
            return map?.let { gson.toJson(map) }
        }
    }
}
