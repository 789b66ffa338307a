/*
 * Converts IdTokenRequest to and from a JSON object with the single key idToken. The value is read
 * and written through a String adapter taken from the given Moshi instance. Reading rejects an
 * idToken that is null or absent and skips every other key; writing rejects a null request.
 */
package de.dradefen.digitaleprodukte.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IdTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IdTokenRequest>() {
    /**
     * selectName returns a key's position in this list, so branch 0 below means idToken and -1
     * means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "idToken"
    )

    override fun fromJson(reader: JsonReader): IdTokenRequest? {
        var idToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken", "idToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If idToken appears more than once, the last value wins; if it is absent, this throws
        // only after the whole object was consumed.
        return IdTokenRequest(
            idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length: 21 prefix characters, 14 for IdTokenRequest and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IdTokenRequest").append(')')
    }
}
