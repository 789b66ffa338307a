/*
 * Converts between a JSON object and SeriesItem, passing each property to an adapter that the
 * constructor obtains from Moshi. Reading records in a bitmask which of the two defaulted
 * properties appeared, and consumes the whole object before checking the five required ones. When
 * both defaulted keys were present, the data-class constructor is called directly. Otherwise the
 * Kotlin synthetic constructor that fills defaults is found by reflection, cached in a volatile
 * field and invoked with the mask. Writing emits all seven keys in declaration order.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeriesItemJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesItem>() {
    /**
     * selectName maps a key to its index here, 0 to 6 in this order, or to -1 for any other key,
     * and the when branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coreAssetType", "title", "synopsis", "duration",
            "links", "binaryFeatures", "maturityContentRating")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "coreAssetType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "duration")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(), "links")

    /**
     * Nullable adapters let binaryFeatures and maturityContentRating accept an explicit JSON null,
     * which is kept as null rather than replaced by the default.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "binaryFeatures")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "maturityContentRating")

    /**
     * Caches the reflective default-filling constructor; volatile makes a value stored by one
     * thread visible to others, and racing threads may both do the lookup and store equal results.
     */
    @Volatile
    private var constructorRef: Constructor<SeriesItem>? = null

    /**
     * Capacity 32 equals the length of GeneratedJsonAdapter(SeriesItem).
     */
    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(").append("SeriesItem").append(')').toString()

    override fun fromJson(reader: JsonReader): SeriesItem {
        var coreAssetType: String? = null
        var title: String? = null
        var synopsis: String? = null
        var duration: Long? = null
        var links: Links? = null
        var binaryFeatures: List<String>? = null
        var maturityContentRating: String? = null

        reader.beginObject()
        // A set bit marks a parameter whose default the constructor has to fill in
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coreAssetType = this.stringAdapter.fromJson(reader)
                    if (coreAssetType == null) {
                        throw Util.unexpectedNull("coreAssetType", "coreAssetType", reader)
                    }
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    synopsis = this.stringAdapter.fromJson(reader)
                    if (synopsis == null) {
                        throw Util.unexpectedNull("synopsis", "synopsis", reader)
                    }
                }
                3 -> {
                    duration = this.longAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
                4 -> {
                    links = this.linksAdapter.fromJson(reader)
                    if (links == null) {
                        throw Util.unexpectedNull("links", "links", reader)
                    }
                }
                5 -> {
                    binaryFeatures = this.nullableListOfStringAdapter.fromJson(reader)
                    // Clearing bit 0x20 (parameter index 5) tells the synthetic constructor to use
                    // the parsed value, even when that value is null.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    maturityContentRating = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }

        reader.endObject()
        // -97 is -1 with bits 0x20 and 0x40 cleared (-1 - 32 - 64), meaning both defaulted keys
        // were present, so no default is needed. If only binaryFeatures was sent, the mask is -33:
        // bit 0x40 stays set, and the reflective path fills maturityContentRating with null.
        if(mask0 == -97) {
            // Each ?: throw rejects a missing required key and also smart-casts the variable to
            // non-null for the constructor call.
            coreAssetType ?: throw Util.missingProperty("coreAssetType", "coreAssetType", reader)
            title ?: throw Util.missingProperty("title", "title", reader)
            synopsis ?: throw Util.missingProperty("synopsis", "synopsis", reader)
            duration ?: throw Util.missingProperty("duration", "duration", reader)
            links ?: throw Util.missingProperty("links", "links", reader)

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
                // Parameter types must match the synthetic constructor: the seven properties, then
                // an Int mask, then the marker type that sets it apart from the declared
                // constructor.
                constructorRef = SeriesItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.java,
                        Links::class.java,
                        List::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }

            coreAssetType ?: throw Util.missingProperty("coreAssetType", "coreAssetType", reader)
            title ?: throw Util.missingProperty("title", "title", reader)
            synopsis ?: throw Util.missingProperty("synopsis", "synopsis", reader)
            duration ?: throw Util.missingProperty("duration", "duration", reader)
            links ?: throw Util.missingProperty("links", "links", reader)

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

    override fun toJson(writer: JsonWriter, value: SeriesItem?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("coreAssetType")
            this.stringAdapter.toJson(writer, value.coreAssetType)
            writer.name("title")
            this.stringAdapter.toJson(writer, value.title)
            writer.name("synopsis")
            this.stringAdapter.toJson(writer, value.synopsis)
            writer.name("duration")
            this.longAdapter.toJson(writer, value.duration)
            writer.name("links")
            this.linksAdapter.toJson(writer, value.links)
            writer.name("binaryFeatures")
            // A null list or rating goes through the nullable adapters; whether its key then
            // appears depends on the writer's serializeNulls setting.
            this.nullableListOfStringAdapter.toJson(writer, value.binaryFeatures)
            writer.name("maturityContentRating")
            this.nullableStringAdapter.toJson(writer, value.maturityContentRating)
            writer.endObject()
        }
    }
}
