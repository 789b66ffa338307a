/*
 * Converts ATITracking to and from a JSON object whose only recognised key is clipUrl, reading and
 * writing its value through a String adapter taken from Moshi. Unknown keys are skipped while
 * reading, and the object is built once the whole JSON object has been consumed.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ATITrackingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ATITracking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clipUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "clipUrl")

    override fun fromJson(reader: JsonReader): ATITracking {
        var clipUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for clipUrl throws through Util.unexpectedNull rather than being
                // stored.
                0 -> clipUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clipUrl", "clipUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without a clipUrl key the result is never built, because Util.missingProperty throws
        // instead.
        return ATITracking(
            clipUrl = clipUrl ?: throw Util.missingProperty("clipUrl", "clipUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ATITracking?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clipUrl")
        stringAdapter.toJson(writer, value.clipUrl)
        writer.endObject()
    }

    /**
     * Capacity 33 matches the built length: 21 for "GeneratedJsonAdapter(", 11 for "ATITracking"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ATITracking").append(')')
    }
}
