package de.dradefen.dalletec.api.model.ard.widget

import Ma.h0_2
import c3.h
import c3.k_2
import c3.p_2
import c3.s_2
import c3.w_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeaserShowJsonAdapter(moshi: s_2) : h<TeaserShow>() {
    private val options: k_2.a_2 = k_2.a_2.a("title", "id", "binaryFeatures")

    private val stringAdapter: h<String> = moshi.f(String::class.java, h0_2.f(), "title")

    private val nullableListOfStringAdapter: h<List<String>?> =
            moshi.f(w_2.j(List::class.java, String::class.java), h0_2.f(), "binaryFeatures")

    /**
     * Looked up once and reused. A race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TeaserShow>? = null

    /**
     * 32 = 21 for the prefix + 10 for TeaserShow + 1 for the parenthesis.
     */
    override fun toString(): String =
            StringBuilder(32).append("GeneratedJsonAdapter(").append("TeaserShow").append(')').toString()

    override fun b(reader: k_2): TeaserShow {
        var title: String? = null
        var id: String? = null
        var binaryFeatures: List<String>? = null
        // A set bit marks a parameter whose default the constructor has to fill in
        var mask0 = -1

        reader.h()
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
                1 -> {
                    id = this.stringAdapter.b(reader)
                    if (id == null) {
                        throw Util.x("id", "id", reader)
                    }
                }
                2 -> {
                    binaryFeatures = this.nullableListOfStringAdapter.b(reader)
                    // Bit 2 (0x4) is the binaryFeatures parameter. An explicit null clears the bit
                    // and stays null. Without the key the bit stays set and emptyList() is used.
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.n()

        // -5 is ~0x4, meaning the key was seen, so the plain constructor takes the value exactly
        // as read.
        if(mask0 == -5) {
            title ?: throw Util.o("title", "title", reader)
            id ?: throw Util.o("id", "id", reader)

            @Suppress("UNCHECKED_CAST")
            return TeaserShow(title = title,
                    id = id,
                    binaryFeatures = binaryFeatures as List<String>?
            )
        } else {
            var constructorRef = this.constructorRef;
            if(constructorRef == null) {
                // The field types are listed in order, then the Int mask and one more parameter.
                // The list must match TeaserShow's fields or the lookup fails with
                // NoSuchMethodException.
                constructorRef = TeaserShow::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.c,
                )
                this.constructorRef = constructorRef
            }

            title ?: throw Util.o("title", "title", reader)
            id ?: throw Util.o("id", "id", reader)

            @Suppress("UNCHECKED_CAST")
            return constructorRef!!.newInstance(
                title, id, binaryFeatures, mask0, null
            ) as TeaserShow
        }
    }

    override fun j(writer: p_2, value: TeaserShow?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.m()
            writer.I("title")
            this.stringAdapter.j(writer, value.title)
            writer.I("id")
            this.stringAdapter.j(writer, value.id)
            writer.I("binaryFeatures")
            this.nullableListOfStringAdapter.j(writer, value.binaryFeatures)
            writer.w()
        }
    }
}
