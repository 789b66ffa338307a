/*
 * Converts a LogoutRequest to and from a JSON object holding one string field, "idToken", using
 * Moshi. Reading matches each key against a prebuilt options table and builds the request only
 * once the object is closed. Writing emits that single field.
 */
package de.dradefen.digitaleprodukte.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutRequest>() {
    /**
     * selectName returns index 0 for "idToken" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "idToken")

    override fun fromJson(reader: JsonReader): LogoutRequest {
        var idToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws rather than being stored. If the key repeats, the
                // last value wins.
                0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken", "idToken", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "idToken" key throws instead of producing a request.
        return LogoutRequest(idToken ?: throw Util.missingProperty("idToken", "idToken", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LogoutRequest?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LogoutRequest").append(')')
    }
}
