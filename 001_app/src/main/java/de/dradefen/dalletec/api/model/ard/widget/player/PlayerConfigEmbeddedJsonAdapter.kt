/*
 * Reads and writes PlayerConfigEmbedded as a JSON object through Moshi. fromJson matches each key
 * against a fixed options table and hands the value to a type-specific adapter. It records in a
 * bit mask which defaulted fields were seen, then builds the object through Kotlin's synthetic
 * defaults constructor, which is looked up once by reflection and cached. Unknown keys are
 * skipped, and toJson writes all five fields in declaration order.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerConfigEmbeddedJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerConfigEmbedded>() {
    /**
     * Order matters here, because selectName returns the index in this list, and both the when
     * branches and the mask bits below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_baseUrl", "_baseAssetUrl",
            "_autoplay", "_showSubtitelAtStart", "_pixelConfig")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_baseUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "_showSubtitelAtStart")

    private val nullableListOfPixelConfigAdapter: JsonAdapter<List<PixelConfig>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PixelConfig::class.java),
            emptySet(), "_pixelConfig")

    /**
     * Cached after the first fromJson, and if two threads race, each just repeats an identical
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlayerConfigEmbedded>? = null

    override fun fromJson(reader: JsonReader): PlayerConfigEmbedded {
        var baseUrl: String? = null
        var baseAssetUrl: String? = null
        var autoplay: String? = null
        var showSubtitelAtStart: Boolean = false
        var pixelConfig: List<PixelConfig>? = null
        // All bits set means every parameter takes its default, and each key found clears its own
        // bit. For example, if only _baseUrl and _showSubtitelAtStart are present, the mask
        // becomes -1 and ~1 and ~8 = 0xfffffff6.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    baseAssetUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }
                2 -> {
                    autoplay = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb).toInt()
                }
                3 -> {
                    // An explicit JSON null here cannot go into the non-null Boolean, so it raises
                    // a data exception instead of falling back to false.
                    showSubtitelAtStart = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("_showSubtitelAtStart", "_showSubtitelAtStart",
                            reader)
                    mask = mask and (0xfffffff7).toInt()
                }
                // No bit is cleared because this parameter has no default, so the constructor uses
                // the passed value as is, which is null when the key is absent.
                4 -> {
                    pixelConfig = nullableListOfPixelConfigAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor (lazily looked up)
        @Suppress("UNCHECKED_CAST")
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameter list mirrors the data class, followed by the Int mask and the
            // DefaultConstructorMarker that Kotlin appends to a defaults constructor.
            localConstructor = PlayerConfigEmbedded::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Boolean::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            baseUrl,
            baseAssetUrl,
            autoplay,
            showSubtitelAtStart,
            pixelConfig,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayerConfigEmbedded?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when its value is null, and whether those nulls appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_baseUrl")
        nullableStringAdapter.toJson(writer, value._baseUrl)
        writer.name("_baseAssetUrl")
        nullableStringAdapter.toJson(writer, value._baseAssetUrl)
        writer.name("_autoplay")
        nullableStringAdapter.toJson(writer, value._autoplay)
        writer.name("_showSubtitelAtStart")
        booleanAdapter.toJson(writer, value._showSubtitelAtStart)
        writer.name("_pixelConfig")
        nullableListOfPixelConfigAdapter.toJson(writer, value._pixelConfig)
        writer.endObject()
    }

    /**
     * A capacity of 42 is the exact length of the result: 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PlayerConfigEmbedded").append(')')
    }
}
