package de.dradefen.dalletec.api.model.ard.widget

import c3.JsonAdapter
import c3.JsonReader
import c3.JsonWriter
import c3.Moshi

internal class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {

    /**
     * Indexes 0 to 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.a("self", "target", "homepage")

    /**
     * One nested adapter serves all three fields, since they share the same type.
     */
    private val nullableLinkReferenceAdapter: JsonAdapter<LinkReference?> =
        moshi.f(LinkReference::class.java, emptySet(), "self")

    override fun fromJson(reader: JsonReader): Links {
        reader.h()
        // A missing or null link leaves its field null.
        var self = null as LinkReference?
        var target = null as LinkReference?
        var homepage = null as LinkReference?
        while (reader.t()) {
            when (reader.L0(options)) {
                0 -> self = nullableLinkReferenceAdapter.fromJson(reader)
                1 -> target = nullableLinkReferenceAdapter.fromJson(reader)
                2 -> homepage = nullableLinkReferenceAdapter.fromJson(reader)
                -1 -> {
                    reader.P0()
                    reader.Q0()
                }
            }
        }
        reader.n()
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
        writer.m()
        writer.I("self")
        nullableLinkReferenceAdapter.toJson(writer, value_.self)
        writer.I("target")
        nullableLinkReferenceAdapter.toJson(writer, value_.target)
        writer.I("homepage")
        nullableLinkReferenceAdapter.toJson(writer, value_.homepage)
        writer.w()
    }

    override fun toString(): String {
        // 27 = 21 for the prefix + 5 for the name + 1.
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Links")
        sb.append(')')
        return sb.toString()
    }
}
