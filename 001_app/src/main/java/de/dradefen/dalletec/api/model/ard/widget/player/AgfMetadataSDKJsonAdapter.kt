/*
 * Reads and writes AgfMetadataSDK as a flat JSON object of nineteen optional string fields, all
 * routed through one nullable String adapter. fromJson keeps one local per field and fills
 * whichever keys appear, in any order. It then passes every local to the constructor, so absent
 * keys and explicit nulls both end as null and nothing is required. toJson emits the keys in the
 * same fixed order as the options table.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AgfMetadataSDKJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AgfMetadataSDK>() {
    /**
     * A name's position in this list is the index selectName returns, so branch 0 is assetid and
     * branch 18 is nol_c20. Adding or reordering a name means renumbering the when branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assetid", "type",
        "program", "title", "length", "livestream", "uurl", "nol_c2", "nol_c5", "nol_c7", "nol_c8",
        "nol_c9", "nol_c10", "nol_c12", "nol_c15", "nol_c16", "nol_c18", "nol_c19", "nol_c20")

    /**
     * A single nullable adapter serves every field because all nineteen share the type String?, so
     * a JSON null comes back as null rather than raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "assetid")

    override fun fromJson(reader: JsonReader): AgfMetadataSDK {
        // Every local starts at null, which is the value a field keeps when its key never shows up
        // in the input.
        var assetid: String? = null
        var type: String? = null
        var program: String? = null
        var title: String? = null
        var length: String? = null
        var livestream: String? = null
        var uurl: String? = null
        var nolC2: String? = null
        var nolC5: String? = null
        var nolC7: String? = null
        var nolC8: String? = null
        var nolC9: String? = null
        var nolC10: String? = null
        var nolC12: String? = null
        var nolC15: String? = null
        var nolC16: String? = null
        var nolC18: String? = null
        var nolC19: String? = null
        var nolC20: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the matched index into options, or -1 for a name outside it; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> assetid = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> program = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> length = nullableStringAdapter.fromJson(reader)
                5 -> livestream = nullableStringAdapter.fromJson(reader)
                6 -> uurl = nullableStringAdapter.fromJson(reader)
                7 -> nolC2 = nullableStringAdapter.fromJson(reader)
                8 -> nolC5 = nullableStringAdapter.fromJson(reader)
                9 -> nolC7 = nullableStringAdapter.fromJson(reader)
                10 -> nolC8 = nullableStringAdapter.fromJson(reader)
                11 -> nolC9 = nullableStringAdapter.fromJson(reader)
                12 -> nolC10 = nullableStringAdapter.fromJson(reader)
                13 -> nolC12 = nullableStringAdapter.fromJson(reader)
                14 -> nolC15 = nullableStringAdapter.fromJson(reader)
                15 -> nolC16 = nullableStringAdapter.fromJson(reader)
                16 -> nolC18 = nullableStringAdapter.fromJson(reader)
                17 -> nolC19 = nullableStringAdapter.fromJson(reader)
                18 -> nolC20 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The snake-case properties are fed from the camel-case locals, for example nolC2 goes to
        // nol_c2.
        return AgfMetadataSDK(
            assetid = assetid,
            type = type,
            program = program,
            title = title,
            length = length,
            livestream = livestream,
            uurl = uurl,
            nol_c2 = nolC2,
            nol_c5 = nolC5,
            nol_c7 = nolC7,
            nol_c8 = nolC8,
            nol_c9 = nolC9,
            nol_c10 = nolC10,
            nol_c12 = nolC12,
            nol_c15 = nolC15,
            nol_c16 = nolC16,
            nol_c18 = nolC18,
            nol_c19 = nolC19,
            nol_c20 = nolC20
        )
    }

    override fun toJson(writer: JsonWriter, value: AgfMetadataSDK?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null. With Moshi's JsonWriter such a pair
        // is dropped unless serializeNulls is enabled, in which case it is written as null.
        writer.beginObject()
        writer.name("assetid")
        nullableStringAdapter.toJson(writer, value.assetid)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("program")
        nullableStringAdapter.toJson(writer, value.program)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("length")
        nullableStringAdapter.toJson(writer, value.length)
        writer.name("livestream")
        nullableStringAdapter.toJson(writer, value.livestream)
        writer.name("uurl")
        nullableStringAdapter.toJson(writer, value.uurl)
        writer.name("nol_c2")
        nullableStringAdapter.toJson(writer, value.nol_c2)
        writer.name("nol_c5")
        nullableStringAdapter.toJson(writer, value.nol_c5)
        writer.name("nol_c7")
        nullableStringAdapter.toJson(writer, value.nol_c7)
        writer.name("nol_c8")
        nullableStringAdapter.toJson(writer, value.nol_c8)
        writer.name("nol_c9")
        nullableStringAdapter.toJson(writer, value.nol_c9)
        writer.name("nol_c10")
        nullableStringAdapter.toJson(writer, value.nol_c10)
        writer.name("nol_c12")
        nullableStringAdapter.toJson(writer, value.nol_c12)
        writer.name("nol_c15")
        nullableStringAdapter.toJson(writer, value.nol_c15)
        writer.name("nol_c16")
        nullableStringAdapter.toJson(writer, value.nol_c16)
        writer.name("nol_c18")
        nullableStringAdapter.toJson(writer, value.nol_c18)
        writer.name("nol_c19")
        nullableStringAdapter.toJson(writer, value.nol_c19)
        writer.name("nol_c20")
        nullableStringAdapter.toJson(writer, value.nol_c20)
        writer.endObject()
    }

    /**
     * Capacity 36 equals the built length: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "AgfMetadataSDK" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AgfMetadataSDK").append(')')
    }
}
