/*
 * Converts between a JSON object holding the string keys "type" and "text" and a Copytext.
 * fromJson reads the keys in any order, skips unknown keys, and builds the object only after the
 * closing brace. A null or absent key raises JsonDataException. toJson writes both keys back in a
 * fixed order.
 */
package de.dradefen.dalletec.api.model.daserste.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CopytextJsonAdapter(moshi: Moshi) : JsonAdapter<Copytext>() {
    /**
     * Position in this table is the index selectName returns: "type" is 0 and "text" is 1, so the
     * when branches below must keep the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Copytext {
        var type: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one without error.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                1 -> text = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'text' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue is needed after skipName so that the unknown value is consumed and
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked only here, after endObject. {"type":"a"} reads without error up
        // to this point, then fails on 'text'.
        return Copytext(
                type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
                text = text ?: throw JsonDataException("Required property 'text' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Copytext?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * The 44 is only an initial capacity. The result is "GeneratedJsonAdapter(Copytext)".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Copytext").append(')')
    }
}
