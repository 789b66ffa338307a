/*
 * Converts PlayerPage to and from JSON with Moshi, using one child adapter per field type, each
 * fetched once from the Moshi instance. fromJson accepts the object's keys in any order and stores
 * each value in a local nullable holder by matching names against a fixed option list. It builds
 * the page only after the object closes, and fails if a required key was absent. toJson writes all
 * ten keys in declaration order through the same child adapters. Required fields reject an
 * explicit JSON null as soon as they are read, while trackingPiano and the two flags accept it.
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
import de.dradefen.dalletec.api.model.ard.widget.player.WidgetBase

/**
 * Each child adapter below is obtained once at construction and reused for every read and write.
 */
class PlayerPageJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerPage>() {
    /**
     * Positions in this list are the indexes selectName returns, so the order must stay in step
     * with branches 0 to 9 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fskRating",
            "title", "tracking", "trackingPiano", "links", "personalized", "widgets", "isChildContent",
            "isFamilyFriendly")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter<Tracking>(Tracking::class.java,
            emptySet(), "tracking")

    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> = moshi.adapter<TrackingPiano?>(TrackingPiano::class.java,
            emptySet(), "trackingPiano")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter<Links>(Links::class.java,
            emptySet(), "links")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "personalized")

    /**
     * Builds the List<WidgetBase> type at runtime, because a plain class literal cannot carry the
     * element type.
     */
    private val listOfWidgetBaseAdapter: JsonAdapter<List<WidgetBase>> = moshi.adapter<List<WidgetBase>>(Types.newParameterizedType(List::class.java,
            WidgetBase::class.java), emptySet(), "widgets")

    /**
     * The boxed Boolean type lets this adapter handle JSON null; it serves both isChildContent and
     * isFamilyFriendly, while booleanAdapter serves only personalized.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isChildContent")

    override fun fromJson(reader: JsonReader): PlayerPage {
        var id: String? = null
        var fskRating: String? = null
        var title: String? = null
        var tracking: Tracking? = null
        var trackingPiano: TrackingPiano? = null
        var links: Links? = null
        var personalized: Boolean? = null
        var widgets: List<WidgetBase>? = null
        // Seeded with false rather than null, so an absent key yields false while an explicit null
        // overwrites it. For example, {"isChildContent":null} gives null, and no key gives false.
        var isChildContent: Boolean? = false
        var isFamilyFriendly: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the option list are dropped together with their whole value,
                    // nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field sent as JSON null fails at once through unexpectedNull; a
                // repeated key simply overwrites the earlier value.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> fskRating = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fskRating",
                        "fskRating", reader)
                2 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 -> tracking = this.trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking",
                        "tracking", reader)
                // There is no null check here: a missing key and an explicit null both leave
                // trackingPiano null.
                4 -> trackingPiano = this.nullableTrackingPianoAdapter.fromJson(reader)
                5 -> links = this.linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                        "links", reader)
                6 -> personalized = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalized",
                        "personalized", reader)
                7 -> widgets = this.listOfWidgetBaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgets",
                        "widgets", reader)
                8 -> isChildContent = this.nullableBooleanAdapter.fromJson(reader)
                9 -> isFamilyFriendly = this.nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing-key checks wait until the whole object has been read, because keys may arrive in
        // any order.
        return PlayerPage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                fskRating = fskRating ?: throw Util.missingProperty("fskRating", "fskRating",
                        reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                trackingPiano = trackingPiano,
                links = links ?: throw Util.missingProperty("links", "links", reader),
                personalized = personalized ?: throw Util.missingProperty("personalized",
                        "personalized", reader),
                widgets = widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                isChildContent = isChildContent,
                isFamilyFriendly = isFamilyFriendly
        )
    }

    /**
     * Always writes every key, handing null trackingPiano, isChildContent and isFamilyFriendly
     * values to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: PlayerPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("id")
            stringAdapter.toJson(this, value.id)
            name("fskRating")
            stringAdapter.toJson(this, value.fskRating)
            name("title")
            stringAdapter.toJson(this, value.title)
            name("tracking")
            trackingAdapter.toJson(this, value.tracking)
            name("trackingPiano")
            nullableTrackingPianoAdapter.toJson(this, value.trackingPiano)
            name("links")
            linksAdapter.toJson(this, value.links)
            name("personalized")
            booleanAdapter.toJson(this, value.personalized)
            name("widgets")
            listOfWidgetBaseAdapter.toJson(this, value.widgets)
            name("isChildContent")
            nullableBooleanAdapter.toJson(this, value.isChildContent)
            name("isFamilyFriendly")
            nullableBooleanAdapter.toJson(this, value.isFamilyFriendly)
            endObject()
        }
    }

    /**
     * Names the adapter and its target type for debugging output.
     */
    override fun toString(): String = buildString { append("GeneratedJsonAdapter(").append("PlayerPage").append(')') }.toString()
}
