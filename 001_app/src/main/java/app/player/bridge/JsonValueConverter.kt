/*
 * Converts recursively between kotlinx JsonElement trees and plain Kotlin values. Objects become
 * Maps, arrays become Lists, and primitives become Strings, Booleans, Ints, Longs, Doubles or
 * null. The reverse direction accepts those types plus existing JsonElements. Any other type
 * throws UnsupportedOperationException, on either side.
 */
package app.player.bridge

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal object JsonValueConverter {

    fun toJsonElement(value: Any?): JsonElement = objectToJsonElement(value)

    fun toPlainObject(element: JsonElement): Any? = jsonElementToObject(element)

    private fun jsonElementToObject(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> jsonPrimitiveToObject(element)
        is JsonObject -> element.mapValues { jsonElementToObject(it.value) }
        is JsonArray -> element.map { jsonElementToObject(it) }
    }

    /**
     * Order matters. Quoted strings stay text even when they read "true" or "42". Unquoted
     * literals are tested for null, then for booleans ignoring case, then for the narrowest number
     * type: 42 becomes Int, 3000000000 becomes Long and 1.5 becomes Double.
     */
    private fun jsonPrimitiveToObject(primitive: JsonPrimitive): Any? = when {
        primitive.isString -> primitive.content
        primitive.content.equals("null", ignoreCase = true) -> null
        primitive.content.equals("true", ignoreCase = true) -> true
        primitive.content.equals("false", ignoreCase = true) -> false
        else -> primitive.content.toIntOrNull()
            ?: primitive.content.toLongOrNull()
            ?: primitive.content.toDoubleOrNull()
            ?: throw UnsupportedOperationException("Unknown Primitive Value：${primitive.content}")
    }

    /**
     * Map keys go through toString, so keys 1 and "1" both become "1", and associate keeps
     * whichever entry comes later.
     */
    private fun objectToJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonPrimitive -> value
        is JsonElement -> value
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Iterable<*> -> JsonArray(value.map { objectToJsonElement(it) })
        is Map<*, *> -> JsonObject(
            value.entries.associate { (k, v) -> k.toString() to objectToJsonElement(v) }
        )
        else -> throw UnsupportedOperationException("Unsupported Type: ${value::class}=$value}")
    }
}
