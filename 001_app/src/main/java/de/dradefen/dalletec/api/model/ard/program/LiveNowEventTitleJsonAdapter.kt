/*
 * Reads and writes a LiveNowEventTitle JSON object with the same key-by-key loop as the event
 * adapter: values land in nullable locals and are checked after the object closes. Only "short" is
 * required and must not be null, while "long" and "subTitle" may be missing or null and then stay
 * null. Unknown keys are skipped.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveNowEventTitleJsonAdapter(moshi: Moshi) : JsonAdapter<LiveNowEventTitle>() {
    /**
     * The order matters because selectName returns 0 for "short", 1 for "long" and 2 for
     * "subTitle", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("short",
        "long",
        "subTitle")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(),
        "short")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String>(String::class.java,
            emptySet(),
            "long")

    override fun fromJson(reader: JsonReader): LiveNowEventTitle {
        var shortTitle: String? = null
        var longTitle: String? = null
        var subTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for the short title fails here; if the key is missing it fails
                // at construction instead.
                0 -> shortTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("short", "short", reader)
                1 -> longTitle = nullableStringAdapter.fromJson(reader)
                2 -> subTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both name and value are skipped so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"long":"x"} the loop ends with shortTitle still null, so missingProperty is thrown.
        return LiveNowEventTitle(short = shortTitle ?: throw Util.missingProperty("short",
            "short",
            reader),
            long = longTitle,
            subTitle = subTitle)
    }

    override fun toJson(writer: JsonWriter, value_: LiveNowEventTitle?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("short")
        stringAdapter.toJson(writer, value_.short)
        writer.name("long")
        nullableStringAdapter.toJson(writer, value_.long)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveNowEventTitle)"
    }
}
