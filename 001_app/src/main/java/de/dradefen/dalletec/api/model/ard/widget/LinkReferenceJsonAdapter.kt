/*
 * Converts LinkReference objects to and from JSON through Moshi. fromJson makes one pass over the
 * object, routing each recognized key by its options index to a shared nullable String adapter and
 * skipping the rest. toJson emits all four keys in the same order.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LinkReferenceJsonAdapter(moshi: Moshi) : JsonAdapter<LinkReference>() {

    /**
     * The index of each name here is what selectName returns, so the when branches below depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "urlId", "href", "partner")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): LinkReference {
        reader.beginObject()
        var id = null as String?
        var urlId = null as String?
        var href = null as String?
        var partner = null as String?
        while (reader.hasNext()) {
            // Missing keys stay null, and duplicated keys keep the last value read.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> urlId = nullableStringAdapter.fromJson(reader)
                2 -> href = nullableStringAdapter.fromJson(reader)
                3 -> partner = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkReference(id = id, urlId = urlId, href = href, partner = partner)
    }

    override fun toJson(writer: JsonWriter, value_: LinkReference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to the writer; whether they appear as JSON null or are
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("urlId")
        nullableStringAdapter.toJson(writer, value_.urlId)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("partner")
        nullableStringAdapter.toJson(writer, value_.partner)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
        sb.append("LinkReference")
        sb.append(')')
        return sb.toString()
    }
}
