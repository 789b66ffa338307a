/*
 * Converts between a JSON object and TeaserImage using two String adapters from Moshi: one rejects
 * null for src, and the other allows it for producerName. Unknown keys are skipped, and src must
 * appear with a non-null value.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeaserImageJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("src", "producerName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "src")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "producerName")

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(TeaserImage).
     */
    override fun toString(): String =
            StringBuilder(33).append("GeneratedJsonAdapter(").append("TeaserImage").append(')').toString()

    override fun fromJson(reader: JsonReader): TeaserImage {
        reader.beginObject()
        var src: String? = null
        var producerName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    src = this.stringAdapter.fromJson(reader)
                    if (src == null) {
                        throw Util.unexpectedNull("src", "src", reader)
                    }
                }
                // No presence check follows: an absent producerName and an explicit null both
                // leave it null, and a repeated key keeps the last value.
                1 -> producerName = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Checked after endObject, so a missing src is reported only once the whole object has
        // been consumed.
        if (src == null) {
            throw Util.missingProperty("src", "src", reader)
        }
        return TeaserImage(src, producerName)
    }

    override fun toJson(writer: JsonWriter, value: TeaserImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src")
        this.stringAdapter.toJson(writer, value.src)
        writer.name("producerName")
        // The key of a null producerName is kept or dropped depending on the writer's
        // serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value.producerName)
        writer.endObject()
    }
}
