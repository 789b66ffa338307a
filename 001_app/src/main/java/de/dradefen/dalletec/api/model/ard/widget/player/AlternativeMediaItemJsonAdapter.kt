/*
 * Converts AlternativeMediaItem to and from a JSON object with the keys _type and _mediaArray,
 * each a nullable list handled by its own Moshi list adapter. Reading skips unrecognised keys and
 * accepts either key being absent or null. Writing always emits both names.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AlternativeMediaItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlternativeMediaItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "_mediaArray")

    /**
     * A parameterized List<String> type is built because List::class.java alone carries no element
     * type from which Moshi could pick an element adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "_type")

    /**
     * Each list element is decoded by whatever adapter Moshi supplies for MediaArrayItem.
     */
    private val nullableListOfMediaArrayItemAdapter: JsonAdapter<List<MediaArrayItem>?> =
        moshi.adapter<List<MediaArrayItem>?>(Types.newParameterizedType(List::class.java,
            MediaArrayItem::class.java), emptySet(), "_mediaArray")

    override fun fromJson(reader: JsonReader): AlternativeMediaItem {
        // The locals drop the leading underscore and are mapped back to _type and _mediaArray when
        // the object is constructed.
        var type: List<String>? = null
        var mediaArray: List<MediaArrayItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableListOfStringAdapter.fromJson(reader)
                1 -> mediaArray = nullableListOfMediaArrayItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlternativeMediaItem(
            _type = type,
            _mediaArray = mediaArray
        )
    }

    override fun toJson(writer: JsonWriter, value: AlternativeMediaItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        nullableListOfStringAdapter.toJson(writer, value._type)
        writer.name("_mediaArray")
        nullableListOfMediaArrayItemAdapter.toJson(writer, value._mediaArray)
        writer.endObject()
    }

    /**
     * Capacity 42 is 21 for "GeneratedJsonAdapter(", plus 20 for "AlternativeMediaItem", plus 1
     * for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AlternativeMediaItem").append(')')
    }
}
