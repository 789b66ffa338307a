/*
 * Converts LiveEventResult to and from a JSON object with a single "events" key, and passes the
 * nested map of program lists to the adapter Moshi resolves for that parameterized type. fromJson
 * walks the object's names, skips every key other than "events", and builds the result only after
 * endObject. toJson writes the same one-key object back.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class LiveEventResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveEventResult>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("events")

    /**
     * Resolved once per adapter for Map<String, List<LiveProgram>>, so each list element is
     * decoded by whatever adapter this Moshi instance supplies for LiveProgram.
     */
    private val mapOfStringListOfLiveProgramAdapter: JsonAdapter<Map<String, List<LiveProgram>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, LiveProgram::class.java)),
            emptySet(), "events")

    override fun fromJson(reader: JsonReader): LiveEventResult {
        var events: Map<String, List<LiveProgram>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> events =
                    mapOfStringListOfLiveProgramAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
                        "events", reader)
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null for events has already failed as unexpectedNull, so a null here means
        // the key never appeared and fails as missingProperty.
        return LiveEventResult(
            events = events ?: throw Util.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveEventResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        mapOfStringListOfLiveProgramAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveEventResult)"
}
