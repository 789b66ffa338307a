/*
 * Converts between JSON text and String-keyed maps with one shared Gson instance.
 */
package de.dradefen.dalletec.data.database.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

abstract class MapConverter {
    companion object {
        private val gson = Gson()

        fun <V> toObjectMap(value: String?): Map<String, V>? {
            // The token fixes values as Any, so V only shapes the declared result type.
            return gson.fromJson(value, object : TypeToken<LinkedHashMap<String, Any>>() {}.type)
        }

        fun toJson(map: Map<*, *>?): String? {
            return gson.toJson(map)
        }
    }
}
