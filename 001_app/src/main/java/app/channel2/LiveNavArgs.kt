/*
 * Supplies the Navigation library with custom NavTypes, so LiveNavTargetType and its two subtypes
 * can be passed as route arguments. Each entry turns values into JSON with the default kotlinx
 * Json instance. In a Bundle the raw JSON is stored as a string; in a route string it is
 * URI-encoded. The three entries are independent, and a value must be read back through the same
 * entry that wrote it.
 */
package app.channel2

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

interface LiveNavArgs {

    companion object LiveNavArgsHolder {
        private val format = Json

        /**
         * Keyed by KType so it can be passed as a typeMap when type-safe routes are declared.
         * Example: Stream("a","b") written through the sealed-interface entry gives JSON with a
         * "type" field holding the class's SerialName. The Stream entry gives
         * {"channelId":"a","channelStreamId":"b"} with no discriminator, because the defaults are
         * left out.
         */
        val typeMap: Map<KType, NavType<*>> = mapOf<KType, NavType<*>>(
            typeOf<LiveNavTargetType>() to object : NavType<LiveNavTargetType>(
                isNullableAllowed = false
            ) {
                // Returns null when the key is absent. Malformed JSON makes the decode throw
                // rather than return null.
                override fun get(
                    bundle: Bundle,
                    key: String
                ): LiveNavTargetType? {
                    return bundle.getString(key)?.let {
                        format.decodeFromString<LiveNavTargetType?>(
                            it
                        )
                    }
                }

                // Route values arrive URI-encoded, so they are decoded before JSON parsing. This
                // mirrors serializeAsValue.
                override fun parseValue(value: String): LiveNavTargetType {
                    return format.decodeFromString<LiveNavTargetType>(
                        Uri.decode(value)
                    )
                }

                // Stores the unencoded JSON; only route strings go through Uri encoding.
                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: LiveNavTargetType
                ) {
                    bundle.putString(
                        key,
                        format.encodeToString<LiveNavTargetType>(
                            value
                        )
                    )
                }

                override fun serializeAsValue(value: LiveNavTargetType): String {
                    return format.encodeToString<LiveNavTargetType>(
                        value
                    ).let(Uri::encode)
                }
            },
            typeOf<LiveNavTargetType.Initial>() to object : NavType<LiveNavTargetType.Initial>(
                isNullableAllowed = false
            ) {
                override fun get(
                    bundle: Bundle,
                    key: String
                ): LiveNavTargetType.Initial? {
                    return bundle.getString(key)?.let {
                        format.decodeFromString<LiveNavTargetType.Initial?>(
                            it
                        )
                    }
                }

                override fun parseValue(value: String): LiveNavTargetType.Initial {
                    return format.decodeFromString<LiveNavTargetType.Initial>(
                        Uri.decode(value)
                    )
                }

                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: LiveNavTargetType.Initial
                ) {
                    bundle.putString(
                        key,
                        format.encodeToString<LiveNavTargetType.Initial>(
                            value
                        )
                    )
                }

                override fun serializeAsValue(value: LiveNavTargetType.Initial): String {
                    return format.encodeToString<LiveNavTargetType.Initial>(
                        value
                    ).let(Uri::encode)
                }
            },
            typeOf<LiveNavTargetType.Stream>() to object : NavType<LiveNavTargetType.Stream>(
                isNullableAllowed = false
            ) {
                override fun get(
                    bundle: Bundle,
                    key: String
                ): LiveNavTargetType.Stream? {
                    return bundle.getString(key)?.let {
                        format.decodeFromString<LiveNavTargetType.Stream?>(
                            it
                        )
                    }
                }

                override fun parseValue(value: String): LiveNavTargetType.Stream {
                    return format.decodeFromString<LiveNavTargetType.Stream>(
                        Uri.decode(value)
                    )
                }

                override fun put(
                    bundle: Bundle,
                    key: String,
                    value: LiveNavTargetType.Stream
                ) {
                    bundle.putString(
                        key,
                        format.encodeToString<LiveNavTargetType.Stream>(
                            value
                        )
                    )
                }

                override fun serializeAsValue(value: LiveNavTargetType.Stream): String {
                    return format.encodeToString<LiveNavTargetType.Stream>(
                        value
                    ).let(Uri::encode)
                }
            }
        )
    }
}
