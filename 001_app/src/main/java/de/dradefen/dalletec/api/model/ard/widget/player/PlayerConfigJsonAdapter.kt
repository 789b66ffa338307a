/*
 * Converts PlayerConfig to and from a JSON object through Moshi. fromJson hands the "embedded"
 * value to the adapter Moshi supplies for PlayerConfigEmbedded and "href" to a nullable string
 * adapter. It tracks which keys were present in a bit mask, then builds the result through the
 * cached synthetic defaults constructor. Unknown keys are skipped.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayerConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("embedded", "href")

    private val nullablePlayerConfigEmbeddedAdapter: JsonAdapter<PlayerConfigEmbedded?> =
            moshi.adapter(PlayerConfigEmbedded::class.java, emptySet(), "embedded")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "href")

    @Volatile
    private var constructorRef: Constructor<PlayerConfig>? = null

    override fun fromJson(reader: JsonReader): PlayerConfig {
        var embedded: PlayerConfigEmbedded? = null
        var href: String? = null
        // Bit 0 stands for embedded and bit 1 for href, and a set bit makes the constructor use
        // that parameter's default. With only href present, the mask becomes -1 and ~2 =
        // 0xfffffffd.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    embedded = nullablePlayerConfigEmbeddedAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the null that was read is
                    // passed on, which matches the null default.
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    href = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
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
            // This is looked up only once, and the trailing Int and marker parameters are the ones
            // Kotlin adds to constructors with default arguments.
            localConstructor = PlayerConfig::class.java.getDeclaredConstructor(
                PlayerConfigEmbedded::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            embedded,
            href,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayerConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("embedded")
        nullablePlayerConfigEmbeddedAdapter.toJson(writer, value.embedded)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value.href)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PlayerConfig").append(')')
    }
}
