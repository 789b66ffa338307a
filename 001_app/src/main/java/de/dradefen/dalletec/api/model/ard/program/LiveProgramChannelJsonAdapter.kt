/*
 * Converts LiveProgramChannel to and from JSON using the lowercase and snake_case keys named on
 * the data class. All four values are read with one String adapter into locals, and each must be
 * present and non-null. Errors report both the Kotlin property name and the JSON key. Unknown keys
 * are skipped, and writing emits all four keys in a fixed order.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveProgramChannelJsonAdapter(moshi: Moshi) : JsonAdapter<LiveProgramChannel>() {
    /**
     * These are JSON names, not property names, so "dvbid" maps to index 1 and to dvbId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "dvbid",
        "mediathek_id",
        "mediathek_name")
    /**
     * One String adapter is shared by all four fields, since none of them differs in type or
     * nullability.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): LiveProgramChannel {
        var name: String? = null
        var dvbId: String? = null
        var mdtkId: String? = null
        var mdtkName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                // The first argument is the Kotlin name and the second the JSON key, so an error
                // names dvbId together with the key dvbid.
                1 -> dvbId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dvbId", "dvbid", reader)
                2 -> mdtkId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mediathekId", "mediathek_id", reader)
                3 -> mdtkName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mediathekName", "mediathek_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"name":"a","dvbid":"1"} construction throws on mediathekId, the first field
        // checked that is still null.
        return LiveProgramChannel(name = name ?: throw Util.missingProperty("name", "name", reader),
            dvbId = dvbId ?: throw Util.missingProperty("dvbId", "dvbid", reader),
            mediathekId = mdtkId ?: throw Util.missingProperty("mediathekId",
                "mediathek_id",
                reader),
            mediathekName = mdtkName ?: throw Util.missingProperty("mediathekName",
                "mediathek_name",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: LiveProgramChannel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("dvbid")
        stringAdapter.toJson(writer, value_.dvbId)
        writer.name("mediathek_id")
        stringAdapter.toJson(writer, value_.mediathekId)
        writer.name("mediathek_name")
        stringAdapter.toJson(writer, value_.mediathekName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveProgramChannel)"
    }
}
