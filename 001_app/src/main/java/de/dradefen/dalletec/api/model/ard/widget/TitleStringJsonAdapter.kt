/*
 * Converts between a JSON object with a single title key and TitleString, passing the value to a
 * String adapter from Moshi. Every other key is skipped, and reading throws unless title appears
 * with a non-null value.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TitleStringJsonAdapter(moshi: Moshi) : JsonAdapter<TitleString>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(TitleString).
     */
    override fun toString(): String =
            StringBuilder(33).append("GeneratedJsonAdapter(").append("TitleString").append(')').toString()

    override fun fromJson(reader: JsonReader): TitleString {
        reader.beginObject()
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.stringAdapter.fromJson(reader)
                    // An explicit null fails here at once, while an absent title fails only after
                    // endObject below.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        return TitleString(title)
    }

    override fun toJson(writer: JsonWriter, value: TitleString?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        // The output always has exactly the one title key, so unknown keys skipped on read are not
        // written back.
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
