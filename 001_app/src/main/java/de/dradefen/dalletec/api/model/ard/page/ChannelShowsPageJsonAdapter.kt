/*
 * Converts ChannelShowsPage to and from JSON with Moshi, handing each property to a child adapter
 * that it takes from the Moshi instance at construction. fromJson matches each key against a fixed
 * name table, collects the values into locals, and records in a bit mask which defaulted
 * properties appeared. It then builds the object through either the primary constructor or
 * Kotlin's synthetic defaults constructor, which it looks up reflectively once and caches. A
 * required property fails on an explicit null while being read, and on absence once the object
 * ends, and toJson writes every property back under the same names.
 */
package de.dradefen.dalletec.api.model.ard.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.tracking.Tracking
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.Widget
import java.lang.reflect.Constructor

class ChannelShowsPageJsonAdapter(moshi: Moshi
) : JsonAdapter<ChannelShowsPage>() {
    /**
     * The position of each name here is its case number in fromJson's when block, so reordering
     * this list means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "tracking", "trackingPiano", "widgets", "isChildContent", "isFamilyFriendly",
        "personalized", "links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val trackingAdapter: JsonAdapter<Tracking>
            = moshi.adapter(Tracking::class.java, emptySet(), "tracking")

    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?>
            = moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

    private val listOfWidgetAdapter: JsonAdapter<List<Widget>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        Widget::class.java), emptySet(), "widgets")

    /**
     * One adapter serves all three nullable Boolean flags, so a JSON null for any of them is
     * passed through as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
            = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChildContent")

    private val linksAdapter: JsonAdapter<Links>
            = moshi.adapter(Links::class.java, emptySet(), "links")

    /**
     * Holds the reflective handle to the defaults constructor, filled on first use; it is volatile
     * so other threads see the cached value, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelShowsPage>? = null


    override fun fromJson(reader: JsonReader): ChannelShowsPage {
        // Each set bit tells the synthetic constructor to use the parameter's default value
        var mask0 = -1
        // The locals stay null until their key is read, so after the loop a null required value
        // can only mean the key never appeared, because explicit nulls already failed inside the
        // loop.
        var id: String? = null
        var title: String? = null
        var tracking: Tracking? = null
        var trackingPiano: TrackingPiano? = null
        var widgets: List<Widget>? = null
        var isChildContent: Boolean? = null
        var isFamilyFriendly: Boolean? = null
        var personalized: Boolean? = null
        var links: Links? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required property fails here, before the
                // missing-property check that runs after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> tracking = trackingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                // trackingPiano has no default and therefore no mask bit, so an absent key and a
                // JSON null both leave it null.
                3 -> {
                    trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
                }
                4 -> widgets = listOfWidgetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgets", "widgets", reader)
                5 -> {
                    isChildContent = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 5 (0x20) marks the sixth constructor parameter as supplied,
                    // even when the value read is null, so an explicit null stays null instead of
                    // becoming false.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isFamilyFriendly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    personalized = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
            }
        }
        reader.endObject()

        // -1 with 0x20, 0x40 and 0x80 cleared is -225, which means all three defaulted flags were
        // present and the plain constructor needs no defaults.
        if (mask0 == -225) {
            return ChannelShowsPage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                trackingPiano = trackingPiano,
                widgets = widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                isChildContent = isChildContent,
                isFamilyFriendly = isFamilyFriendly,
                personalized = personalized,
                links = links ?: throw Util.missingProperty("links", "links", reader)
            )
        } else {
            // The types mirror the primary constructor, followed by the int mask and the marker
            // type that Kotlin appends to its defaults constructor.
            val localConstructor: Constructor<ChannelShowsPage> = constructorRef?:
            ChannelShowsPage::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Tracking::class.java, TrackingPiano::class.java,
                List::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Links::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef =  this}
            
            // Example: if only isChildContent is present, mask0 is -1 and not 0x20, which is -33,
            // so bits 0x40 and 0x80 stay set and isFamilyFriendly and personalized get false; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                trackingPiano,
                widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                isChildContent,
                isFamilyFriendly,
                personalized,
                links ?: throw Util.missingProperty("links", "links", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChannelShowsPage?) {
        // Null is refused rather than written, so callers that need null output wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same spelling that the options table matches on read.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("trackingPiano")
        nullableTrackingPianoAdapter.toJson(writer, value.trackingPiano)
        writer.name("widgets")
        listOfWidgetAdapter.toJson(writer, value.widgets)
        writer.name("isChildContent")
        nullableBooleanAdapter.toJson(writer, value.isChildContent)
        writer.name("isFamilyFriendly")
        nullableBooleanAdapter.toJson(writer, value.isFamilyFriendly)
        writer.name("personalized")
        nullableBooleanAdapter.toJson(writer, value.personalized)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChannelShowsPage)"
}
