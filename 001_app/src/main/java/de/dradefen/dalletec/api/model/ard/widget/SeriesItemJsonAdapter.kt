package de.dradefen.dalletec.api.model.ard.widget

import Ma.h0_2
import c3.h
import c3.k_2
import c3.p_2
import c3.s_2
import c3.w_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeriesItemJsonAdapter(moshi: s_2) : h<SeriesItem>() {
    /**
     * The index in this list is the when branch in b. For 5 and 6 it is also the bit cleared in
     * mask0.
     */
    private val options: k_2.a_2 = k_2.a_2.a("coreAssetType", "title", "synopsis", "duration",
            "links", "binaryFeatures", "maturityContentRating")

    private val stringAdapter: h<String> = moshi.f(String::class.java, h0_2.f(),
            "coreAssetType")

    private val longAdapter: h<Long> = moshi.f(Long::class.javaPrimitiveType, h0_2.f(),
            "duration")

    private val linksAdapter: h<Links> = moshi.f(Links::class.java, h0_2.f(), "links")

    private val nullableListOfStringAdapter: h<List<String>?> =
            moshi.f(w_2.j(List::class.java, String::class.java), h0_2.f(), "binaryFeatures")

    private val nullableStringAdapter: h<String?> = moshi.f(String::class.java, h0_2.f(),
            "maturityContentRating")

    /**
     * Cached after the first lookup. Two threads may both look it up, and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<SeriesItem>? = null

    /**
     * 32 = 21 for the prefix + 10 for SeriesItem + 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("SeriesItem").append(')').toString()

    override fun b(reader: k_2): SeriesItem {
        var coreAssetType: String? = null
        var title: String? = null
        var synopsis: String? = null
        var duration: Long? = null
        var links: Links? = null
        var binaryFeatures: List<String>? = null
        var maturityContentRating: String? = null

        reader.h()
        // A set bit marks a parameter whose default the constructor has to fill in
        var mask0 = -1
        while (reader.t()) {
            when (reader.L0(this.options)) {
                -1 -> {
                    reader.P0()
                    reader.Q0()
                }
                0 -> {
                    coreAssetType = this.stringAdapter.b(reader)
                    if (coreAssetType == null) {
                        throw Util.x("coreAssetType", "coreAssetType", reader)
                    }
                }
                1 -> {
                    title = this.stringAdapter.b(reader)
                    if (title == null) {
                        throw Util.x("title", "title", reader)
                    }
                }
                2 -> {
                    synopsis = this.stringAdapter.b(reader)
                    if (synopsis == null) {
                        throw Util.x("synopsis", "synopsis", reader)
                    }
                }
                3 -> {
                    duration = this.longAdapter.b(reader)
                    if (duration == null) {
                        throw Util.x("duration", "duration", reader)
                    }
                }
                4 -> {
                    links = this.linksAdapter.b(reader)
                    if (links == null) {
                        throw Util.x("links", "links", reader)
                    }
                }
                5 -> {
                    binaryFeatures = this.nullableListOfStringAdapter.b(reader)
                    // Bit 5 (0x20) is the binaryFeatures parameter. Clearing it on an explicit
                    // null keeps that null instead of the emptyList() default.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    maturityContentRating = this.nullableStringAdapter.b(reader)
                    // Bit 6 (0x40) is maturityContentRating. Its default is null, so either path
                    // gives null when the key is absent.
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }

        reader.n()
        // -97 is ~0x60, meaning both optional keys were seen and no default is needed, so the
        // plain constructor serves. Any other value leaves a bit set for a missing key.
        if(mask0 == -97) {
            // Required fields are checked only after the object ends. An absent key fails on
            // whichever path is taken.
            coreAssetType ?: throw Util.o("coreAssetType", "coreAssetType", reader)
            title ?: throw Util.o("title", "title", reader)
            synopsis ?: throw Util.o("synopsis", "synopsis", reader)
            duration ?: throw Util.o("duration", "duration", reader)
            links ?: throw Util.o("links", "links", reader)

            @Suppress("UNCHECKED_CAST")
            return SeriesItem(
                    coreAssetType = coreAssetType,
                    title = title,
                    synopsis = synopsis,
                    duration = duration,
                    links = links,
                    binaryFeatures = binaryFeatures,
                    maturityContentRating = maturityContentRating)
        } else {
            var constructorRef = this.constructorRef;
            if(constructorRef == null) {
                // The seven field types are listed in order, then the Int mask, then one more
                // parameter. If SeriesItem's fields change without this list, the lookup fails
                // with NoSuchMethodException.
                constructorRef = SeriesItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.java,
                        Links::class.java,
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.c
                )
                this.constructorRef = constructorRef
            }

            coreAssetType ?: throw Util.o("coreAssetType", "coreAssetType", reader)
            title ?: throw Util.o("title", "title", reader)
            synopsis ?: throw Util.o("synopsis", "synopsis", reader)
            duration ?: throw Util.o("duration", "duration", reader)
            links ?: throw Util.o("links", "links", reader)

            @Suppress("UNCHECKED_CAST")
            return constructorRef!!.newInstance(
                    coreAssetType,
                    title,
                    synopsis,
                    duration,
                    links,
                    binaryFeatures,
                    maturityContentRating,
                    mask0, null) as SeriesItem
        }
    }

    override fun j(writer: p_2, value: SeriesItem?) {
        if(value == null) {
            // Every field is written in a fixed order, the nullable ones included.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.m()
            writer.I("coreAssetType")
            this.stringAdapter.j(writer, value.coreAssetType)
            writer.I("title")
            this.stringAdapter.j(writer, value.title)
            writer.I("synopsis")
            this.stringAdapter.j(writer, value.synopsis)
            writer.I("duration")
            this.longAdapter.j(writer, value.duration)
            writer.I("links")
            this.linksAdapter.j(writer, value.links)
            writer.I("binaryFeatures")
            this.nullableListOfStringAdapter.j(writer, value.binaryFeatures)
            writer.I("maturityContentRating")
            this.nullableStringAdapter.j(writer, value.maturityContentRating)
            writer.w()
        }
    }
}
