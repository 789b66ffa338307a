/*
 * Reads and writes LiveProgram as a JSON object, mapping nine keys onto its properties and passing
 * each value to a Moshi adapter for its type. fromJson collects each field into a local variable,
 * checks the required ones after endObject and calls the constructor once. toJson writes the names
 * in the same order as options. Nested channel objects go through whichever adapter Moshi provides
 * for LiveProgramChannel.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class LiveProgramJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveProgram>() {
    /**
     * The position of each name here is the index selectName returns, so the list must stay
     * aligned with branches 0 to 8 of the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("epg_id", "regional", "title", "sub_title", "channel", "start", "stop", "image",
            "short_text")

    /**
     * Used for epg_id and short_text, where a JSON null is stored as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "epgId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "regional")

    /**
     * Serves all five required string keys: title, sub_title, start, stop and image. A null it
     * returns is turned into an unexpectedNull error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val liveProgramChannelAdapter: JsonAdapter<LiveProgramChannel> =
        moshi.adapter(LiveProgramChannel::class.java, emptySet(), "channel")

    override fun fromJson(reader: JsonReader): LiveProgram {
        var epgId: String? = null
        var regional: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var channel: LiveProgramChannel? = null
        var startTime: String? = null
        var endTime: String? = null
        var imageUrl: String? = null
        // Starts as the empty string, so a missing short_text yields "" while an explicit null
        // yields null. The constructor default is never used because summary is always passed.
        var summary: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index picks the adapter for its key. If a key repeats, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> epgId = nullableStringAdapter.fromJson(reader)
                1 -> regional = nullableIntAdapter.fromJson(reader)
                // Required fields reject an explicit JSON null immediately, and the error names
                // both the property and its JSON key.
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> subtitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "sub_title", reader)
                4 -> channel =
                    liveProgramChannelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
                        reader)
                5 -> startTime =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start", reader)
                6 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "stop", reader)
                7 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image", reader)
                8 -> summary = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped with their values, so extra fields from the
                    // server do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here was never present in the object and raises
        // missingProperty. epgId and regional default to null.
        return LiveProgram(
            epgId = epgId,
            regional = regional,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "sub_title", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "start", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "stop", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
            summary = summary
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveProgram?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written as their JSON keys, not as property names, so the output can be read
        // back by fromJson.
        writer.beginObject()
        writer.name("epg_id")
        nullableStringAdapter.toJson(writer, value.epgId)
        writer.name("regional")
        nullableIntAdapter.toJson(writer, value.regional)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("channel")
        liveProgramChannelAdapter.toJson(writer, value.channel)
        writer.name("start")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("stop")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("short_text")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveProgram)"
}
