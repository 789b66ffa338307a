/*
 * Supplies the navigation argument types for routes carrying SeriesNavTargetType values. The base
 * type and its ForId and ForSeason subtypes each map to a NavType that stores the value as JSON.
 * In a Bundle the plain JSON string is kept. In a route string the JSON is also URI-encoded, so
 * serializeAsValue and parseValue must stay inverse to each other.
 */
package de.dradefen.dalletec.ui.series

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

interface SeriesNavArgs {

    companion object {
        // Navigation argument types that carry the serializable route values as JSON
        val typeMap: Map<KType, NavType<*>> = mapOf(
            typeOf<SeriesNavTargetType>() to object : NavType<SeriesNavTargetType>(false) {
                override fun get(bundle: Bundle, key: String): SeriesNavTargetType? {
                    // A missing key gives null instead of throwing. The string is decoded as
                    // nullable, so a stored JSON null also yields null.
                    val string = bundle.getString(key) ?: return null
                    return Json.decodeFromString<SeriesNavTargetType?>(string)
                }

                override fun parseValue(value: String): SeriesNavTargetType {
                    // Route values arrive URI-encoded, so they are decoded before JSON parsing.
                    // Malformed JSON makes decodeFromString throw.
                    return Json.decodeFromString<SeriesNavTargetType>(Uri.decode(value))
                }

                override fun put(bundle: Bundle, key: String, value: SeriesNavTargetType) {
                    bundle.putString(key, Json.encodeToString(value))
                }

                override fun serializeAsValue(value: SeriesNavTargetType): String {
                    // URI-encoding keeps quotes, braces and slashes in the JSON from breaking the
                    // route string; parseValue undoes it.
                    return Uri.encode(Json.encodeToString(value))
                }
            },
            typeOf<SeriesNavTargetType.ForId>() to object : NavType<SeriesNavTargetType.ForId>(false) {
                override fun get(bundle: Bundle, key: String): SeriesNavTargetType.ForId? {
                    val string = bundle.getString(key) ?: return null
                    return Json.decodeFromString<SeriesNavTargetType.ForId?>(string)
                }

                override fun parseValue(value: String): SeriesNavTargetType.ForId {
                    return Json.decodeFromString<SeriesNavTargetType.ForId>(Uri.decode(value))
                }

                override fun put(bundle: Bundle, key: String, value: SeriesNavTargetType.ForId) {
                    bundle.putString(key, Json.encodeToString(value))
                }

                override fun serializeAsValue(value: SeriesNavTargetType.ForId): String {
                    return Uri.encode(Json.encodeToString(value))
                }
            },
            typeOf<SeriesNavTargetType.ForSeason>() to object : NavType<SeriesNavTargetType.ForSeason>(false) {
                override fun get(bundle: Bundle, key: String): SeriesNavTargetType.ForSeason? {
                    val string = bundle.getString(key) ?: return null
                    return Json.decodeFromString<SeriesNavTargetType.ForSeason?>(string)
                }

                override fun parseValue(value: String): SeriesNavTargetType.ForSeason {
                    return Json.decodeFromString<SeriesNavTargetType.ForSeason>(Uri.decode(value))
                }

                override fun put(bundle: Bundle, key: String, value: SeriesNavTargetType.ForSeason) {
                    bundle.putString(key, Json.encodeToString(value))
                }

                override fun serializeAsValue(value: SeriesNavTargetType.ForSeason): String {
                    return Uri.encode(Json.encodeToString(value))
                }
            },
        )
    }
}
