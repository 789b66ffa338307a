/*
 * Converts GridWidget to and from JSON with Moshi, one property at a time. The constructor asks
 * Moshi once for a delegate adapter per property type and reuses it on every call. toJson writes
 * all twelve keys in a fixed order. fromJson matches keys by their position in a prebuilt name
 * table, collects the values into locals, and builds the widget only after the whole object has
 * been read. A missing or null required field fails with an exception instead of producing a
 * partial widget.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.widget.ContentPage
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser

class GridWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GridWidget>() {

    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so inserting
     * or reordering an entry means renumbering the when branches there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "pagination", "personalized", "LinksObject", "images",
            "description", "size", "teasers", "title", "titleVisible", "compilationType", "swipeable")

    /**
     * The last argument only labels the adapter in Moshi's error messages. This String adapter is
     * also reused for title, as booleanAdapter is for titleVisible and nullableStringAdapter is
     * for size and compilationType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableContentPageAdapter: JsonAdapter<ContentPage?> =
        moshi.adapter(ContentPage::class.java, emptySet(), "pagination")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "personalized")

    private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java,
        emptySet(), "LinksObject")

    private val nullableMapOfStringTeaserImageAdapter: JsonAdapter<Map<String, TeaserImage>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            TeaserImage::class.java), emptySet(), "images")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    private val listOfWidgetTeaserAdapter: JsonAdapter<List<WidgetTeaser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WidgetTeaser::class.java),
            emptySet(), "teasers")

    /**
     * Uses the boxed Boolean type so that a JSON null can be read and kept, which the primitive
     * booleanAdapter cannot do.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "swipeable")

    override fun toJson(writer: JsonWriter, value_: GridWidget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null property values go through their adapters like any other value; whether the key
        // then appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("pagination")
        nullableContentPageAdapter.toJson(writer, value_.pagination)
        writer.name("personalized")
        booleanAdapter.toJson(writer, value_.personalized)
        writer.name("LinksObject")
        nullableLinksAdapter.toJson(writer, value_.LinksObject)
        writer.name("images")
        nullableMapOfStringTeaserImageAdapter.toJson(writer, value_.images)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)
        writer.name("teasers")
        listOfWidgetTeaserAdapter.toJson(writer, value_.teasers)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleVisible")
        booleanAdapter.toJson(writer, value_.titleVisible)
        writer.name("compilationType")
        nullableStringAdapter.toJson(writer, value_.compilationType)
        writer.name("swipeable")
        nullableBooleanAdapter.toJson(writer, value_.swipeable)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GridWidget {
        // Required properties start as null so their absence can be detected after the loop. The
        // others start at the data class defaults, so an absent key gives the default, while an
        // explicit null for swipeable replaces its default true with null.
        var id: String? = null
        var pagination: ContentPage? = null
        var personalized = false
        var linksObject: Links? = null
        var images: Map<String, TeaserImage>? = null
        var description: String? = null
        var size: String? = null
        var teasers: List<WidgetTeaser>? = null
        var title: String? = null
        var titleVisible = false
        var compilationType: String? = null
        var swipeable: Boolean? = true
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value overwrites the earlier one; for
            // example, {"title":"a","title":"b"} produces title b.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field is rejected here, while an absent field is
                // rejected only after the loop, by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> pagination = nullableContentPageAdapter.fromJson(reader)
                2 -> personalized = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalized", "personalized", reader)
                3 -> linksObject = nullableLinksAdapter.fromJson(reader)
                4 -> images = nullableMapOfStringTeaserImageAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> size = nullableStringAdapter.fromJson(reader)
                7 -> teasers = listOfWidgetTeaserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader)
                8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                9 -> titleVisible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleVisible", "titleVisible", reader)
                10 -> compilationType = nullableStringAdapter.fromJson(reader)
                11 -> swipeable = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Worked case: {"id":"g1","teasers":[],"title":"T","x":1} skips x and builds a widget with
        // personalized false, titleVisible false, swipeable true and every other optional field
        // null.
        return GridWidget(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            pagination = pagination,
            personalized = personalized,
            LinksObject = linksObject,
            images = images,
            description = description,
            size = size,
            teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            titleVisible = titleVisible,
            compilationType = compilationType,
            swipeable = swipeable
        )
    }

    /**
     * Returns a fixed label naming the target type, which is what shows up when the adapter
     * appears in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GridWidget)"
    }
}
