package de.dradefen.dalletec.api.model.ard.widget

import Ma.h0_2
import c3.h
import c3.k_2
import c3.p_2
import c3.s_2
import com.squareup.moshi.internal.Util

class TitleStringJsonAdapter(moshi: s_2) : h<TitleString>() {
    private val options: k_2.a_2 = k_2.a_2.a("title")

    private val stringAdapter: h<String> = moshi.f(String::class.java, h0_2.f(), "title")

    /**
     * 33 = 21 for the prefix + 11 for TitleString + 1 for the parenthesis.
     */
    override fun toString(): String =
            StringBuilder(33).append("GeneratedJsonAdapter(").append("TitleString").append(')').toString()

    override fun b(reader: k_2): TitleString {
        reader.h()
        var title: String? = null
        while (reader.t()) {
            when (reader.L0(this.options)) {
                -1 -> {
                    reader.P0()
                    reader.Q0()
                }
                0 -> {
                    title = this.stringAdapter.b(reader)
                    if (title == null) {
                        throw Util.x("title", "title", reader)
                    }
                }
            }
        }
        reader.n()
        // title is required. A null value fails inside the loop and an absent key fails here,
        // while a repeated key keeps the last value.
        if (title == null) {
            throw Util.o("title", "title", reader)
        }
        return TitleString(title)
    }

    override fun j(writer: p_2, value: TitleString?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.I("title")
        this.stringAdapter.j(writer, value.title)
        writer.w()
    }
}
