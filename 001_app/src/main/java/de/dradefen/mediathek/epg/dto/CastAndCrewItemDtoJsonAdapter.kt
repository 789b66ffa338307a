/*
 * Reads and writes CastAndCrewItemDto as a JSON object with the keys name, type, role and
 * normDbId. fromJson walks the object once, maps each key to an index in options and keeps its
 * value in a local. After endObject it builds the DTO and throws if a required field is absent.
 * toJson writes all four keys in a fixed order and uses the nullable adapter only for normDbId.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CastAndCrewItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CastAndCrewItemDto>() {

    /**
     * The when branches in fromJson depend on these positions, so reordering the names changes
     * which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "type", "role", "normDbId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name")

    /**
     * Unlike stringAdapter, this adapter accepts JSON null, so an explicit null normDbId and an
     * absent one both end as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "normDbId")
    override fun fromJson(reader: JsonReader): CastAndCrewItemDto? {
        var name: String? = null
        var type: String? = null
        var role: String? = null
        var normDbId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once and names the key,
                // without waiting for the missing-property check.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role",
                        "role", reader)
                3 -> normDbId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so when both type and role are absent, the error
        // names type.
        return CastAndCrewItemDto(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                role = role ?: throw Util.missingProperty("role", "role", reader),
                normDbId = normDbId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CastAndCrewItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("normDbId")
        nullableStringAdapter.toJson(writer, value_.normDbId)
        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 prefix characters, 18 for CastAndCrewItemDto and one parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CastAndCrewItemDto").append(')')
    }
}
