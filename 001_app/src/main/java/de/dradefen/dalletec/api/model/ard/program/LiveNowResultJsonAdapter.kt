/*
 * Maps a JSON object with a single "channels" key to LiveNowResult, decoding that value as a map
 * from string keys to LiveNowChannel objects through a parameterized-type adapter. The map must be
 * present and non-null, and any other key is skipped.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveNowResultJsonAdapter(moshi: Moshi) : JsonAdapter<LiveNowResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channels")
    /**
     * The type built with Types.newParameterizedType makes Moshi supply a Map adapter whose values
     * are read by the LiveNowChannel adapter; the declared value type allows null entries.
     */
    private val mapOfStringLiveNowChannelAdapter: JsonAdapter<Map<String, LiveNowChannel?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            LiveNowChannel::class.java),
            emptySet(),
            "channels")

    override fun fromJson(reader: JsonReader): LiveNowResult {
        var channels: Map<String, LiveNowChannel?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channels = mapOfStringLiveNowChannelAdapter.fromJson(reader)
                    // An empty object {} passes as an empty map; only a JSON null reaches this
                    // throw.
                    if (channels == null) {
                        throw Util.unexpectedNull(
                            "channels",
                            "channels",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, as in input {}, channels is still null and this throws.
        return LiveNowResult(channels = channels ?: throw Util.missingProperty("channels",
            "channels",
            reader))
    }

    override fun toJson(writer: JsonWriter, value_: LiveNowResult?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("channels")
        mapOfStringLiveNowChannelAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveNowResult)"
    }
}
