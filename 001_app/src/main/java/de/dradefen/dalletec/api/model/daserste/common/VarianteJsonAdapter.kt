/*
 * Converts between a JSON object with string keys "type" and "url" and a Variante. Keys may come
 * in any order, unknown keys are skipped, and a null or absent key raises JsonDataException.
 * toJson always writes "type" before "url".
 */
package de.dradefen.dalletec.api.model.daserste.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VarianteJsonAdapter(moshi: Moshi) : JsonAdapter<Variante>() {
    /**
     * selectName returns 0 for "type", 1 for "url" and -1 for any other name, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Variante {
        var type: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                // For a repeated "url", the last value read is the one kept.
                1 -> url = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url":"x","extra":[1],"type":"y"} skips "extra" and yields Variante(type="y",
        // url="x"). Dropping "type" would throw here naming 'type'.
        return Variante(
                type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
                url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Variante?) {
        // Null is rejected rather than written as JSON null. Callers that need null must use the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Variante").append(')')
    }
}
