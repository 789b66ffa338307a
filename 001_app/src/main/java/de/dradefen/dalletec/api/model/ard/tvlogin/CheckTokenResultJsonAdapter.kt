/*
 * Converts CheckTokenResult to and from JSON objects with Moshi. fromJson walks the object's keys
 * once and matches each against the five names in options. Matched values are decoded through one
 * shared nullable String adapter, and unknown keys are skipped. toJson writes the five keys in a
 * fixed order through the same adapter. Nothing changes after construction, so one instance serves
 * any number of calls.
 */
package de.dradefen.dalletec.api.model.ard.tvlogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CheckTokenResultJsonAdapter(moshi: Moshi) : JsonAdapter<CheckTokenResult>() {

    /**
     * Key order here fixes the indices selectName returns, which the when branches in fromJson
     * rely on; reordering names requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customToken",
        "idToken",
        "refreshToken",
        "refreshUrl",
        "error"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "customToken")

    override fun fromJson(reader: JsonReader): CheckTokenResult {
        reader.beginObject()
        var customToken = null as String?
        var idToken = null as String?
        var refreshToken = null as String?
        var refreshUrl = null as String?
        var error = null as String?
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; keys never
            // seen leave their variable null.
            when (reader.selectName(options)) {
                0 -> customToken = nullableStringAdapter.fromJson(reader)
                1 -> idToken = nullableStringAdapter.fromJson(reader)
                2 -> refreshToken = nullableStringAdapter.fromJson(reader)
                3 -> refreshUrl = nullableStringAdapter.fromJson(reader)
                4 -> error = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys must have both name and value consumed, otherwise the reader
                    // would be left mid-pair and the next selectName would misread the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckTokenResult(
            customToken = customToken,
            idToken = idToken,
            refreshToken = refreshToken,
            refreshUrl = refreshUrl,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckTokenResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customToken")
        nullableStringAdapter.toJson(writer, value_.customToken)
        writer.name("idToken")
        nullableStringAdapter.toJson(writer, value_.idToken)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("refreshUrl")
        nullableStringAdapter.toJson(writer, value_.refreshUrl)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(")
        sb.append("CheckTokenResult")
        sb.append(')')
        return sb.toString()
    }
}
