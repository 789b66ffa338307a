/*
 * Maps a JSON object with four string keys and a "variantes" array to a TeaserImage and back. Each
 * array element is handled by whatever adapter the Moshi instance supplies for Variante. All five
 * keys are required and must be non-null, and unknown keys are skipped. Nothing is built until the
 * whole object has been read. toJson writes the keys in the same order as the options table, so
 * written output can be read back by fromJson.
 */
package de.dradefen.dalletec.api.model.daserste.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TeaserImageJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserImage>() {
    /**
     * Indexes 0 to 4 here map to id, externalId, alttext, caption and variantes. A new key needs
     * both an entry here and a branch with the matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "externalId", "alttext",
            "caption", "variantes")

    /**
     * One String adapter serves all four string fields, because they share the same type and an
     * empty annotation set.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A parameterized List<Variante> type lets Moshi resolve the element adapter. An empty JSON
     * array gives an empty list, which passes the non-null checks below.
     */
    private val listOfVarianteAdapter: JsonAdapter<List<Variante>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Variante::class.java), emptySet(), "variantes")

    override fun fromJson(reader: JsonReader): TeaserImage {
        var id: String? = null
        var externalId: String? = null
        var alttext: String? = null
        var caption: String? = null
        var variantes: List<Variante>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "id": null fails here with a 'was null' message. A missing "id" fails only at
                // construction, with a 'missing' message.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> externalId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'externalId' was null at ${reader.path}")
                2 -> alttext = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'alttext' was null at ${reader.path}")
                3 -> caption = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'caption' was null at ${reader.path}")
                // A null inside the array is not checked in this method. Only a null array itself
                // is rejected here.
                4 -> variantes = listOfVarianteAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'variantes' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, including nested objects or arrays, are consumed whole so
                    // parsing continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written. For
        // {"id":"a","externalId":"b","alttext":"c","caption":"d"}, the first four succeed and the
        // exception names 'variantes'.
        return TeaserImage(
                id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
                externalId = externalId ?: throw JsonDataException("Required property 'externalId' missing at ${reader.path}"),
                alttext = alttext ?: throw JsonDataException("Required property 'alttext' missing at ${reader.path}"),
                caption = caption ?: throw JsonDataException("Required property 'caption' missing at ${reader.path}"),
                variantes = variantes ?: throw JsonDataException("Required property 'variantes' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: TeaserImage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("externalId")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("alttext")
        stringAdapter.toJson(writer, value.alttext)
        writer.name("caption")
        stringAdapter.toJson(writer, value.caption)
        writer.name("variantes")
        // The list is written through the same adapter that reads it, so each Variante element
        // round-trips through one adapter.
        listOfVarianteAdapter.toJson(writer, value.variantes)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TeaserImage").append(')')
    }
}
