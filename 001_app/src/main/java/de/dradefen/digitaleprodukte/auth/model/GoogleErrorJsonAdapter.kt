/*
 * Reads the body through Moshi's generic Any adapter into maps and lists, then checks the needed
 * keys by hand. toJson writes the same nested shape back.
 */
package de.dradefen.digitaleprodukte.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes [GoogleError]; "error" with its "code" and "message" must be present. */
class GoogleErrorJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleError>() {
    private val mapAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)

    override fun fromJson(reader: JsonReader): GoogleError? {
        // A root that is not an object, such as a JSON null or an array, yields null rather than
        // an exception.
        val root = mapAdapter.fromJson(reader) as? Map<*, *> ?: return null
        val error = root["error"] as? Map<*, *> ?: throw JsonDataException("Required value 'error' missing")
        // The Any adapter reads numbers as Double, so 400 arrives as 400.0 and toInt gives 400;
        // 400.7 would truncate to 400.
        val code = error["code"] as? Number ?: throw JsonDataException("Required value 'code' missing")
        val message = error["message"] as? String ?: throw JsonDataException("Required value 'message' missing")
        // A missing or non-string status becomes an empty string.
        return GoogleError(GoogleError.Body(code.toInt(), message, error["status"] as? String ?: ""))
    }

    override fun toJson(writer: JsonWriter, value: GoogleError?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject().name("error").beginObject()
            .name("code").value(value.error.code)
            .name("message").value(value.error.message)
            .name("status").value(value.error.status)
            .endObject().endObject()
    }
}
