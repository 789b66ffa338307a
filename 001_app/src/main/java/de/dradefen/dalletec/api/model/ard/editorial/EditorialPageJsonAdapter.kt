/*
 * Reads and writes EditorialPage as a JSON object, handing each property to an adapter obtained
 * from Moshi at construction. fromJson collects values into nullable locals while scanning keys,
 * then checks the required properties and builds the object. It uses the primary constructor when
 * isChildContent was present and otherwise uses the Kotlin default-argument constructor, found by
 * reflection and cached. toJson writes all ten keys in declaration order.
 */
package de.dradefen.dalletec.api.model.ard.editorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.Widget
import java.lang.reflect.Constructor

class EditorialPageJsonAdapter(moshi: Moshi) : JsonAdapter<EditorialPage>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "images", "links", "personalized", "title", "description",
            "tracking", "trackingPiano", "widgets", "isChildContent")
    /**
     * Shared by id, title and description, since all three are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id")
    private val nullableMapOfImageTypeTeaserImageAdapter: JsonAdapter<Map<ImageType, TeaserImage>?>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, ImageType::class.java,
        TeaserImage::class.java), emptySet(), "images")
    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java,
        emptySet(), "links")
    /**
     * Uses the primitive boolean type because personalized is required, while isChildContent below
     * uses the boxed type because it may be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "personalized")
    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java,
        emptySet(), "tracking")
    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> =
        moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")
    private val listOfWidgetAdapter: JsonAdapter<List<Widget>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Widget::class.java), emptySet(), "widgets")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isChildContent")

    /**
     * Caches the reflective constructor; a race between threads only repeats the lookup, which
     * yields an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EditorialPage>? = null

    override fun fromJson(reader: JsonReader): EditorialPage {
        var id: String? = null
        var images: Map<ImageType, TeaserImage>? = null
        var links: Links? = null
        var personalized: Boolean? = null
        var title: String? = null
        var description: String? = null
        var tracking: Tracking? = null
        var trackingPiano: TrackingPiano? = null
        var widgets: List<Widget>? = null
        var isChildContent: Boolean? = null
        // Starts with all bits set; reading isChildContent clears one bit, so after the loop mask1
        // tells whether that key appeared.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again, and its later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here with unexpectedNull,
                // whereas a missing key fails only after the loop with missingProperty.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // images and trackingPiano accept null and absence alike, and both leave the local
                // null.
                1 -> images = nullableMapOfImageTypeTeaserImageAdapter.fromJson(reader)
                2 -> links = linksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "links", reader)
                3 -> personalized = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("personalized",
                        "personalized", reader)
                4 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description",
                        "description", reader)
                6 -> tracking = trackingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                7 -> trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
                8 -> widgets = listOfWidgetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgets", "widgets", reader)
                9 -> {
                    isChildContent = nullableBooleanAdapter.fromJson(reader)
                    // Clears the bit for parameter index 9, isChildContent, even when the value
                    // read is null, so an explicit null is passed on rather than replaced by the
                    // default.
                    mask1 = mask1 and 0xFFFFFDFF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when isChildContent was read: then every value is known and the primary
        // constructor is called directly. Otherwise mask1 is still -1, and the default for
        // isChildContent must come from the synthetic constructor.
        if (mask1 == 0xFFFFFDFF.toInt()) {
            return EditorialPage(
                id = id ?: throw Util.missingProperty("id", "id",
                    reader),
                images = images,
                links = links ?: throw Util.missingProperty("links", "links",
                    reader),
                personalized = personalized ?: throw
                Util.missingProperty("personalized", "personalized", reader),
                title = title ?: throw Util.missingProperty("title", "title",
                    reader),
                description = description ?: throw
                Util.missingProperty("description", "description",
                    reader),
                tracking = tracking ?: throw
                Util.missingProperty("tracking", "tracking", reader),
                trackingPiano = trackingPiano,
                widgets = widgets ?: throw Util.missingProperty("widgets",
                    "widgets", reader),
                isChildContent = isChildContent
            )
        } else {
            // Looks up the constructor Kotlin generates for default arguments: the ten properties,
            // then an int whose set bits mark the parameters to default, then the marker type.
            val constructor: Constructor<EditorialPage> = this.constructorRef
                ?: EditorialPage::class.java.getDeclaredConstructor(String::class.java,
                    Map::class.java, Links::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, Tracking::class.java, TrackingPiano::class.java, List::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With mask1 at -1 every bit is set, but the generated constructor applies defaults
            // only to parameters that have one. So an object without isChildContent gets false,
            // not null, while every other value is passed as read; the trailing null fills the
            // marker slot.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id",
                    reader),
                images,
                links ?: throw Util.missingProperty("links", "links",
                    reader),
                personalized ?: throw
                Util.missingProperty("personalized", "personalized", reader),
                title ?: throw Util.missingProperty("title", "title",
                    reader),
                description ?: throw
                Util.missingProperty("description", "description",
                    reader),
                tracking ?: throw
                Util.missingProperty("tracking", "tracking", reader),
                trackingPiano,
                widgets ?: throw Util.missingProperty("widgets",
                    "widgets", reader),
                isChildContent,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every property, nullable ones included, in the same order as the options; the
     * writer's null handling decides whether null values appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: EditorialPage?) {
        if (value_ == null) {
            // A null page is rejected rather than written as JSON null; callers that need that
            // must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("images")
        nullableMapOfImageTypeTeaserImageAdapter.toJson(writer,
            value_.images)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("personalized")
        booleanAdapter.toJson(writer, value_.personalized)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.name("trackingPiano")
        nullableTrackingPianoAdapter.toJson(writer, value_.trackingPiano)
        writer.name("widgets")
        listOfWidgetAdapter.toJson(writer, value_.widgets)
        writer.name("isChildContent")
        nullableBooleanAdapter.toJson(writer, value_.isChildContent)
        writer.endObject()
    }

    /**
     * Sized for the 35 characters of the fixed text it builds.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("EditorialPage")
            .append(')')
    }
}
