/*
 * Converts SingleSeriesItem objects to and from JSON objects with Moshi, handing each property to
 * a nested adapter created once in the constructor. Reading matches names against a fixed option
 * list and collects values into local nullables. After the closing brace it builds the item,
 * either by a direct constructor call or reflectively through the defaults constructor. A bit mask
 * records which defaulted properties were seen, so absent ones keep their Kotlin defaults. Writing
 * sends all seven properties to their adapters in declaration order.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SingleSeriesItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SingleSeriesItem>() {
    /**
     * selectName returns the position of the name in this list, so this order must match the
     * numbered branches in fromJson; reordering would route values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coreAssetType",
            "title", "synopsis", "duration", "links", "binaryFeatures",
            "maturityContentRating")

    /**
     * One string adapter serves coreAssetType, title and synopsis.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "coreAssetType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "duration")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter<Links>(Links::class.java,
            emptySet(), "links")

    /**
     * Nullable adapters let an explicit JSON null through for the two optional properties, while
     * the required ones reject it.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "binaryFeatures")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "maturityContentRating")

    /**
     * Caches the reflective constructor; volatile so a constructor found by one thread is seen by
     * others, and two first calls racing may simply repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SingleSeriesItem>? = null

    override fun fromJson(reader: JsonReader): SingleSeriesItem {
        var coreAssetType: String? = null
        var title: String? = null
        var synopsis: String? = null
        var duration: Long? = null
        var links: Links? = null
        var binaryFeatures: List<String>? = null
        var maturityContentRating: String? = null
        // Starts with all bits set; bit n marks constructor parameter n as still needing its
        // default, and only bits 5 and 6 are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name appearing twice is read twice and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null required property fails at once with unexpectedNull,
                    // while an absent one fails after endObject with missingProperty.
                    coreAssetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coreAssetType",
                            "coreAssetType", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                }
                2 -> {
                    synopsis = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("synopsis",
                            "synopsis", reader)
                }
                3 -> {
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                            "duration", reader)
                }
                4 -> {
                    links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                            "links", reader)
                }
                5 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // stays null instead of becoming the empty-list default.
                    binaryFeatures = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20) .inv()
                }
                6 -> {
                    maturityContentRating = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40) .inv()
                }
            }
        }
        reader.endObject()
        // -1 with 0x20 and 0x40 cleared is -1 - 32 - 64 = -97, meaning both optional properties
        // appeared. If only binaryFeatures appeared, mask0 is -33, bit 6 is still set, and the
        // reflective branch runs so maturityContentRating receives its default.
        if (mask0 == (-97)) {
            // All parameters with defaults are set, invoke the constructor directly
            return SingleSeriesItem(
                    coreAssetType = coreAssetType ?: throw Util.missingProperty("coreAssetType",
                            "coreAssetType", reader),
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    synopsis = synopsis ?: throw Util.missingProperty("synopsis", "synopsis", reader),
                    duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                    links = links ?: throw Util.missingProperty("links", "links", reader),
                    binaryFeatures = binaryFeatures,
                    maturityContentRating = maturityContentRating
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor marked with DefaultConstructorMarker
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SingleSeriesItem::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Links::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored only after a successful lookup, so a failing getDeclaredConstructor
                // leaves the cache empty.
                this.constructorRef = it
            }
            // The mask goes after the seven values so the defaults constructor fills each
            // parameter whose bit is still set, such as an empty list for binaryFeatures when 0x20
            // remains; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    coreAssetType ?: throw Util.missingProperty("coreAssetType", "coreAssetType",
                            reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    synopsis ?: throw Util.missingProperty("synopsis", "synopsis", reader),
                    duration ?: throw Util.missingProperty("duration", "duration", reader),
                    links ?: throw Util.missingProperty("links", "links", reader),
                    binaryFeatures,
                    maturityContentRating,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value_`: SingleSeriesItem?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No mask is used when writing, so a null optional property is still handed to its adapter
        // rather than skipped here.
        writer.beginObject()
        writer.name("coreAssetType")
        stringAdapter.toJson(writer, `value_`.coreAssetType)
        writer.name("title")
        stringAdapter.toJson(writer, `value_`.title)
        writer.name("synopsis")
        stringAdapter.toJson(writer, `value_`.synopsis)
        writer.name("duration")
        longAdapter.toJson(writer, `value_`.duration)
        writer.name("links")
        linksAdapter.toJson(writer, `value_`.links)
        writer.name("binaryFeatures")
        nullableListOfStringAdapter.toJson(writer, `value_`.binaryFeatures)
        writer.name("maturityContentRating")
        nullableStringAdapter.toJson(writer, `value_`.maturityContentRating)
        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the result length: 21 characters of prefix, 16 of the class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("SingleSeriesItem").append(')')
        }
}
