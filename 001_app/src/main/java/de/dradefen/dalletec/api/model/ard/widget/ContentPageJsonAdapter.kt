/*
 * Reads and writes ContentPage JSON, keeping the Kotlin default values for keys the input leaves
 * out. fromJson records in a bit mask which of the three properties it saw. If all three were
 * present it calls the normal constructor. Otherwise it calls the Kotlin default-argument
 * constructor, found by reflection and cached in constructorRef. toJson always writes all three
 * keys.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ContentPageJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPage>() {

    @Volatile
    private var constructorRef: Constructor<ContentPage>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "pageNumber",
        "pageSize",
        "totalElements"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "pageNumber")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalElements")

    override fun fromJson(reader: JsonReader): ContentPage {
        var pageNumber = 0
        reader.beginObject()
        var pageSize = 0
        var totalElements: Int? = null
        // Each set bit marks a property not read from the JSON, so its default applies.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageNumber",
                        "pageNumber"
                    , reader)
                    // Bit 0 is pageNumber, bit 1 pageSize and bit 2 totalElements, matching
                    // parameter order in the default-argument constructor.
                    mask = mask and 1.inv()
                }
                1 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageSize",
                        "pageSize"
                    , reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit JSON null is kept as null and still clears the bit, so the
                    // default 0 is not applied.
                    totalElements = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all three keys were read. Example:
        // {"pageNumber":3} leaves mask -2, so the reflective path gives pageSize 50 and
        // totalElements 0, and the 0 passed for pageSize is replaced by the default.
        if (mask == -8) {
            return ContentPage(
                pageNumber = pageNumber,
                pageSize = pageSize,
                totalElements = totalElements
            )
        }
        // The lookup happens once per adapter; the field is volatile so other threads see the
        // cached constructor, and concurrent first calls merely repeat the lookup.
        val localConstructor = constructorRef ?: ContentPage::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(pageNumber, pageSize, totalElements, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ContentPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageNumber")
        intAdapter.toJson(writer, value_.pageNumber)
        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("totalElements")
        nullableIntAdapter.toJson(writer, value_.totalElements)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ContentPage")
        sb.append(')')
        return sb.toString()
    }
}
