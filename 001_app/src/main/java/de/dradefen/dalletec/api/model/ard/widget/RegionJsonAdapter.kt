package de.dradefen.dalletec.api.model.ard.widget

import Ma.h0_2
import c3.h
import c3.k_2
import c3.p_2
import c3.s_2
import com.squareup.moshi.internal.Util

/**
 * Positions in options match the when branches in b: 0 is id, 1 name, 2 partner. Reordering one
 * without the other swaps fields.
 */
class RegionJsonAdapter(moshi: s_2) : h<Region>() {
    private val options: k_2.a_2 = k_2.a_2.a("id", "name", "partner")

    private val stringAdapter: h<String> = moshi.f(String::class.java, h0_2.f(), "id")

    /**
     * Capacity 28 is the exact length: 21 for the prefix, 6 for Region, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(28).append("GeneratedJsonAdapter(").append("Region").append(')').toString()

    override fun b(reader: k_2): Region {
        reader.h()
        var id: String? = null
        var name: String? = null
        var partner: String? = null
        while (reader.t()) {
            when (reader.L0(this.options)) {
                -1 -> {
                    // A result of -1 matches no listed name, and nothing from it is stored.
                    reader.P0()
                    reader.Q0()
                }
                0 -> {
                    id = this.stringAdapter.b(reader)
                    // A key that is present with a null value fails here. An absent key fails
                    // after the loop instead. A repeated key keeps its last value.
                    if (id == null) {
                        throw Util.x("id", "id", reader)
                    }
                }
                1 -> {
                    name = this.stringAdapter.b(reader)
                    if (name == null) {
                        throw Util.x("name", "name", reader)
                    }
                }
                2 -> {
                    partner = this.stringAdapter.b(reader)
                    if (partner == null) {
                        throw Util.x("partner", "partner", reader)
                    }
                }
            }
        }
        reader.n()
        if (id == null) {
            throw Util.o("id", "id", reader)
        }
        if (name == null) {
            throw Util.o("name", "name", reader)
        }
        if (partner == null) {
            throw Util.o("partner", "partner", reader)
        }
        return Region(id, name, partner)
    }

    override fun j(writer: p_2, value: Region?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.I("id")
        this.stringAdapter.j(writer, value.id)
        writer.I("name")
        this.stringAdapter.j(writer, value.name)
        writer.I("partner")
        this.stringAdapter.j(writer, value.partner)
        writer.w()
    }
}
