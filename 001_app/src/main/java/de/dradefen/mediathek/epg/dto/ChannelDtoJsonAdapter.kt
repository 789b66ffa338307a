/*
 * Reads and writes ChannelDto and maps the JSON key main_channel_id to mainChannelId. fromJson
 * collects values in locals and uses a bitmask to note whether localDefault appeared. If it did,
 * the primary constructor is called. Otherwise a cached reflective constructor gets the mask, so
 * Kotlin applies the default false. toJson writes all four keys, and localDefault goes through a
 * nullable Boolean adapter.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelDto>() {

    /**
     * This holds the constructor after the first reflective lookup. It is volatile so other
     * threads see the stored value, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "localDefault", "main_channel_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    /**
     * javaObjectType requests the boxed Boolean adapter, which can carry JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "localDefault")

    override fun fromJson(reader: JsonReader): ChannelDto? {
        var id: String? = null
        var name: String? = null
        var localDefault: Boolean? = null
        var mainChannelId: String? = null
        // Bit 2 is cleared once localDefault was read, otherwise its default value is used
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> {
                    localDefault = nullableBooleanAdapter.fromJson(reader)
                    // Only bit 2 is cleared, matching localDefault as the third constructor
                    // parameter, so -1 becomes 0xfffffffb.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> mainChannelId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mainChannelId", "main_channel_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"localDefault": null, ...} the bit is cleared, so this branch keeps null. Without
        // the key the mask stays -1 and the default false is used, so an explicit null and an
        // absent key give different results.
        if (mask == 0xfffffffb.toInt()) {
            return ChannelDto(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    localDefault = localDefault,
                    mainChannelId = mainChannelId ?: throw Util.missingProperty("mainChannelId",
                            "main_channel_id", reader)
            )
        }
        // The constructor looked up here takes the four properties, an int mask and a marker
        // parameter; each set bit in the mask selects that parameter's default value.
        val localConstructor: Constructor<ChannelDto> = this.constructorRef
                ?: ChannelDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // localDefault is passed as null but ignored because bit 2 is still set; the trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                localDefault,
                mainChannelId ?: throw Util.missingProperty("mainChannelId", "main_channel_id", reader),
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("localDefault")
        nullableBooleanAdapter.toJson(writer, value_.localDefault)
        writer.name("main_channel_id")
        stringAdapter.toJson(writer, value_.mainChannelId)
        writer.endObject()
    }

    /**
     * 32 is the exact length: 21 prefix characters, 10 for ChannelDto and one parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ChannelDto").append(')')
    }
}
