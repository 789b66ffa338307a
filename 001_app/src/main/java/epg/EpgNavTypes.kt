/*
 * Maps the EpgNavTargetType hierarchy to navigation argument types that carry values as JSON.
 * serializeAsValue and parseValue handle route strings, while put and get store the same JSON in a
 * Bundle.
 */
package epg

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlin.reflect.KType
import kotlin.reflect.typeOf

interface EpgNavTypes {

    companion object {
        /**
         * Each subtype gets its own entry, so a property declared as a concrete subtype also
         * resolves.
         */
        val typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = mapOf(
            typeOf<EpgNavTargetType>() to serializableType<EpgNavTargetType>(),
            typeOf<EpgNavTargetType.Initial>() to serializableType<EpgNavTargetType.Initial>(),
            typeOf<EpgNavTargetType.ForChannel>() to serializableType<EpgNavTargetType.ForChannel>(),
            typeOf<EpgNavTargetType.ForTeaserId>() to serializableType<EpgNavTargetType.ForTeaserId>(),
        )
    }

}

// Navigation argument type that stores values as JSON strings (URI-encoded in routes).
private inline fun <reified T> serializableType(): NavType<T> =
    object : NavType<T>(false) {
        // Returns null when the key is absent from the bundle.
        override fun get(bundle: Bundle, key: String): T? =
            bundle.getString(key)?.let { Json.decodeFromString<T?>(it) }

        // Removes URI escapes first, reversing the encoding done in serializeAsValue.
        override fun parseValue(value: String): T =
            Json.decodeFromString<T>(Uri.decode(value))

        override fun put(bundle: Bundle, key: String, value: T) {
            bundle.putString(key, Json.encodeToString<T>(value))
        }

        override fun serializeAsValue(value: T): String =
            Uri.encode(Json.encodeToString<T>(value))
    }
