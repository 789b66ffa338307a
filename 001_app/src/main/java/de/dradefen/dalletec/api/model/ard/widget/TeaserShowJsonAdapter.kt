/*
 * Converts between a JSON object and TeaserShow with Moshi adapters fetched in the constructor.
 * Reading clears bit 0x4 of a mask when binaryFeatures appears, and it requires title and id once
 * the object is consumed. With that key present, the data-class constructor runs directly.
 * Otherwise a reflectively found, cached synthetic constructor receives the mask, so Kotlin
 * supplies the emptyList() default. Writing emits title, id and binaryFeatures in that order.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeaserShowJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserShow>() {
    /**
     * selectName returns 0 for title, 1 for id, 2 for binaryFeatures and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "id", "binaryFeatures")

    /**
     * Title and id share this one non-null String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "binaryFeatures")

    /**
     * Holds the synthetic constructor after the first reflective lookup; volatile makes the stored
     * value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<TeaserShow>? = null

    override fun toString(): String =
            StringBuilder(32).append("GeneratedJsonAdapter(").append("TeaserShow").append(')').toString()

    override fun fromJson(reader: JsonReader): TeaserShow {
        var title: String? = null
        var id: String? = null
        var binaryFeatures: List<String>? = null
        // A set bit marks a parameter whose default the constructor has to fill in
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> {
                    binaryFeatures = this.nullableListOfStringAdapter.fromJson(reader)
                    // Bit 0x4 is parameter index 2; clearing it keeps a sent value, including an
                    // explicit null, in place of the emptyList() default.
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // -5 is -1 with only bit 0x4 cleared, the case where binaryFeatures was sent; when the key
        // is absent, the mask stays -1 and the reflective path runs.
        if(mask0 == -5) {
            title ?: throw Util.missingProperty("title", "title", reader)
            id ?: throw Util.missingProperty("id", "id", reader)

            @Suppress("UNCHECKED_CAST")
            return TeaserShow(title = title,
                    id = id,
                    binaryFeatures = binaryFeatures
            )
        } else {
            var constructorRef = this.constructorRef;
            if(constructorRef == null) {
                // The parameter list mirrors the synthetic constructor: three properties, the Int
                // mask, then the marker type.
                constructorRef = TeaserShow::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = constructorRef
            }

            title ?: throw Util.missingProperty("title", "title", reader)
            id ?: throw Util.missingProperty("id", "id", reader)

            @Suppress("UNCHECKED_CAST")
            return constructorRef!!.newInstance(
                title, id, binaryFeatures, mask0, null
            ) as TeaserShow
        }
    }

    override fun toJson(writer: JsonWriter, value: TeaserShow?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            this.stringAdapter.toJson(writer, value.title)
            writer.name("id")
            this.stringAdapter.toJson(writer, value.id)
            writer.name("binaryFeatures")
            this.nullableListOfStringAdapter.toJson(writer, value.binaryFeatures)
            writer.endObject()
        }
    }
}
