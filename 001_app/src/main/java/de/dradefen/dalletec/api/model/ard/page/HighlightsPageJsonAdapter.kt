/*
 * Converts HighlightsPage to and from JSON with Moshi, using the same scheme as the channel page
 * adapter: one child adapter per property, a name table that drives fromJson, a bit mask for the
 * defaulted properties, and a cached reflective defaults constructor for when any of them is
 * absent. Only isChildContent and isFamilyFriendly carry defaults here, while personalized is
 * required and read as a primitive Boolean. toJson writes the properties back under the same names
 * in declaration order.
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

class HighlightsPageJsonAdapter(moshi: Moshi
) : JsonAdapter<HighlightsPage>() {
    /**
     * Positions in this list are the case numbers in fromJson, so this order and those cases must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "links",
        "personalized", "tracking", "trackingPiano", "widgets", "isChildContent",
        "isFamilyFriendly")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val linksAdapter: JsonAdapter<Links>
            = moshi.adapter(Links::class.java, emptySet(), "links")

    /**
     * A primitive Boolean adapter for the required personalized flag, kept separate from the
     * nullable adapter used by the two defaulted flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean>
            = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "personalized")

    private val trackingAdapter: JsonAdapter<Tracking>
            = moshi.adapter(Tracking::class.java, emptySet(), "tracking")

    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?>
            = moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

    private val listOfWidgetAdapter: JsonAdapter<List<Widget>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        Widget::class.java), emptySet(), "widgets")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
            = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChildContent")

    /**
     * Caches the defaults constructor after its first reflective lookup; volatile publishes it to
     * other threads, and concurrent first calls at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<HighlightsPage>? = null

    override fun fromJson(reader: JsonReader): HighlightsPage {
        // Each set bit tells the synthetic constructor to use the parameter's default value
        var mask0 = -1
        // The locals stay null until their key is read, so a null required value after the loop
        // means that key never appeared.
        var id: String? = null
        var links: Links? = null
        var personalized: Boolean? = null
        var tracking: Tracking? = null
        var trackingPiano: TrackingPiano? = null
        var widgets: List<Widget>? = null
        var isChildContent: Boolean? = null
        var isFamilyFriendly: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> links = linksAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "links", reader)
                // personalized has no default and no mask bit, so it must be both present and
                // non-null.
                2 -> personalized = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("personalized", "personalized", reader)
                3 -> tracking = trackingAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                // trackingPiano may be absent or null without error, and it is passed through as
                // null.
                4 -> {
                    trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
                }
                5 -> widgets = listOfWidgetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgets", "widgets", reader)
                6 -> {
                    isChildContent = nullableBooleanAdapter.fromJson(reader)
                    // Bit 6 (0x40) matches isChildContent's place as the seventh constructor
                    // parameter; clearing it marks the value as supplied, so an explicit JSON null
                    // is kept rather than replaced by false.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isFamilyFriendly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // -1 with 0x40 and 0x80 cleared is -193, which means both defaulted flags were present and
        // the primary constructor needs no defaults.
        if (mask0 == -193) {
            return HighlightsPage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                links = links ?: throw Util.missingProperty("links", "links", reader),
                personalized = personalized
                    ?: throw Util.missingProperty("personalized", "personalized", reader),
                tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                trackingPiano = trackingPiano,
                widgets = widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                isChildContent = isChildContent,
                isFamilyFriendly = isFamilyFriendly
            )
        } else {
            // The types list the eight properties, with a primitive boolean for personalized,
            // followed by the int mask and the marker type that Kotlin's synthetic constructor
            // takes.
            val localConstructor: Constructor<HighlightsPage> = constructorRef ?:
            HighlightsPage::class.java.getDeclaredConstructor(
                String::class.java, Links::class.java, Boolean::class.javaPrimitiveType,
                Tracking::class.java, TrackingPiano::class.java,
                List::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply{
                constructorRef = this
            }
            
            // Example: a page with neither flag keeps mask0 at -1, so isChildContent and
            // isFamilyFriendly both take false; the final null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                links ?: throw Util.missingProperty("links", "links", reader),
                personalized ?: throw Util.missingProperty("personalized", "personalized", reader),
                tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                trackingPiano,
                widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                isChildContent,
                isFamilyFriendly,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HighlightsPage?) {
        // Refuses null instead of writing it, so callers that need null output wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names and their order match the options table that the reader uses.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("personalized")
        booleanAdapter.toJson(writer, value.personalized)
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
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HighlightsPage)"
}
