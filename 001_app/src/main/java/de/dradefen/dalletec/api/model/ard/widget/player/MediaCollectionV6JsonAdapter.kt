/*
 * Reads a MediaCollection, imported as ArdButtonTheme, from a JSON object with embedded and href
 * keys. embedded is captured as unparsed JSON text and href as a string, while other keys are
 * skipped. Writing is not supported: toJson always throws.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.model.MediaCollection as ArdButtonTheme

internal class MediaCollectionV6JsonAdapter(private val moshi: Moshi) : JsonAdapter<ArdButtonTheme>() {
    private val options: JsonReader.Options = JsonReader.Options.of("embedded", "href")

    @FromJson
    public override fun fromJson(reader: JsonReader): ArdButtonTheme {
        // Both stay null when their key is absent, since neither key is required.
        var embedded: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keep the embedded value as raw JSON text.
                0 -> embedded = reader.nextSource().readUtf8()
                1 -> {
                    // Looks up the String adapter from moshi each time an href key is read,
                    // instead of keeping it in a field.
                    href = moshi.adapter<String>(String::class.java, emptySet(), "href").fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArdButtonTheme(
            embedded = embedded,
            href = href
        )
    }

    @ToJson
    public override fun toJson(writer: JsonWriter, value: ArdButtonTheme?) {
        // Any attempt to write a MediaCollection through this adapter fails, including when it is
        // nested inside a widget being serialized.
        throw UnsupportedOperationException()
    }
}
