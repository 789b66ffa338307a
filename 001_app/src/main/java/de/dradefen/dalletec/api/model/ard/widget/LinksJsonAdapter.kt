/*
 * Converts Links to and from JSON by delegating each of its three nested objects to a
 * LinkReference adapter obtained from moshi. fromJson reads keys in one pass, keeps matched
 * values, skips unknown ones and builds Links from whatever was found. toJson writes the three
 * keys in a fixed order.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {

    private val options: JsonReader.Options = JsonReader.Options.of("self", "target", "homepage")

    /**
     * One adapter instance serves all three properties because they share the LinkReference type;
     * the last argument names the field for Moshi's error messages.
     */
    private val nullableLinkReferenceAdapter: JsonAdapter<LinkReference?> =
        moshi.adapter(LinkReference::class.java, emptySet(), "self")

    override fun fromJson(reader: JsonReader): Links {
        reader.beginObject()
        var self = null as LinkReference?
        var target = null as LinkReference?
        var homepage = null as LinkReference?
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> self = nullableLinkReferenceAdapter.fromJson(reader)
                1 -> target = nullableLinkReferenceAdapter.fromJson(reader)
                2 -> homepage = nullableLinkReferenceAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key; an
                    // unknown nested object is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links(
            self = self,
            target = target,
            homepage = homepage
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        nullableLinkReferenceAdapter.toJson(writer, value_.self)
        writer.name("target")
        nullableLinkReferenceAdapter.toJson(writer, value_.target)
        writer.name("homepage")
        nullableLinkReferenceAdapter.toJson(writer, value_.homepage)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Links")
        sb.append(')')
        return sb.toString()
    }
}
