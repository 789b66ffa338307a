package de.dradefen.dalletec.api.model.ard.widget

import Ma.h0_2
import c3.h
import c3.k_2
import c3.p_2
import c3.s_2
import com.squareup.moshi.internal.Util

class TeaserImageJsonAdapter(moshi: s_2) : h<TeaserImage>() {
    private val options: k_2.a_2 = k_2.a_2.a("src", "producerName")

    private val stringAdapter: h<String> = moshi.f(String::class.java, h0_2.f(), "src")

    private val nullableStringAdapter: h<String?> = moshi.f(String::class.java, h0_2.f(),
            "producerName")

    /**
     * 33 = 21 for the prefix + 11 for TeaserImage + 1 for the parenthesis.
     */
    override fun toString(): String =
            StringBuilder(33).append("GeneratedJsonAdapter(").append("TeaserImage").append(')').toString()

    override fun b(reader: k_2): TeaserImage {
        reader.h()
        var src: String? = null
        var producerName: String? = null
        while (reader.t()) {
            when (reader.L0(this.options)) {
                -1 -> {
                    reader.P0()
                    reader.Q0()
                }
                0 -> {
                    src = this.stringAdapter.b(reader)
                    if (src == null) {
                        throw Util.x("src", "src", reader)
                    }
                }
                // producerName has no default. A null value and a missing key both leave it null
                // without failing.
                1 -> producerName = this.nullableStringAdapter.b(reader)
            }
        }
        reader.n()
        // src is the only required key. A null value fails inside the loop, and an absent key
        // fails here.
        if (src == null) {
            throw Util.o("src", "src", reader)
        }
        return TeaserImage(src, producerName)
    }

    override fun j(writer: p_2, value: TeaserImage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.I("src")
        this.stringAdapter.j(writer, value.src)
        writer.I("producerName")
        this.nullableStringAdapter.j(writer, value.producerName)
        writer.w()
    }
}
