/*
 * Converts SeriesPage objects to and from JSON objects by handing each property to an adapter
 * taken from the Moshi instance at construction. fromJson matches keys by their position in
 * options and stores values in local variables. It builds the page only after the object closes,
 * so keys may come in any order and unknown keys are skipped. A bit mask tracks the two Boolean
 * properties and decides whether the plain constructor or a reflected defaults constructor builds
 * the result. writeValue writes all thirteen properties in a fixed order.
 */
package de.dradefen.dalletec.api.model.ard.page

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
import de.dradefen.dalletec.api.model.ard.widget.Publisher
import de.dradefen.dalletec.api.model.ard.widget.SeriesItem
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.Widget
import java.lang.reflect.Constructor

class SeriesPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeriesPage>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order. A new key must be appended here and given a matching
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "images",
            "publicationService", "tracking", "trackingPiano", "widgets", "isChildContent",
            "isFamilyFriendly", "episode", "trailer", "synopsis", "links")

    /**
     * Shared by id and title; the adapter itself can still yield null, so fromJson adds the checks
     * that make both properties required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val mapOfImageTypeTeaserImageAdapter:
            JsonAdapter<Map<ImageType, TeaserImage>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            ImageType::class.java, TeaserImage::class.java), emptySet(), "images")

    private val nullablePublisherAdapter: JsonAdapter<Publisher?> = moshi.adapter(Publisher::class.java,
            emptySet(), "publicationService")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java, emptySet(),
            "tracking")

    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> = moshi.adapter(TrackingPiano::class.java,
            emptySet(), "trackingPiano")

    private val listOfWidgetAdapter: JsonAdapter<List<Widget>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Widget::class.java), emptySet(), "widgets")

    /**
     * Uses the boxed Boolean type so that JSON null can be read; isChildContent and
     * isFamilyFriendly share this one adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChildContent")

    private val nullableSeriesItemAdapter: JsonAdapter<SeriesItem?> = moshi.adapter(SeriesItem::class.java,
            emptySet(), "episode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "synopsis")

    private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java, emptySet(),
            "links")

    @Volatile
    private var constructorRef: Constructor<SeriesPage>? = null

    override fun toJson(writer: JsonWriter, value: SeriesPage?) {
        writeValue(writer, value)
    }

    /**
     * A JSON null for a required key fails at once, while a required key that is absent fails only
     * after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): SeriesPage {
        var id: String? = null
        var title: String? = null
        var images: Map<ImageType, TeaserImage>? = null
        var publicationService: Publisher? = null
        var tracking: Tracking? = null
        var trackingPiano: TrackingPiano? = null
        var widgets: List<Widget>? = null
        var isChildContent: Boolean? = null
        var isFamilyFriendly: Boolean? = null
        var episode: SeriesItem? = null
        var trailer: SeriesItem? = null
        var synopsis: String? = null
        var links: Links? = null
        // All bits start set. Branches 7 and 8 clear bit 7 (0x80) and bit 8 (0x100), matching
        // isChildContent and isFamilyFriendly as the eighth and ninth constructor parameters.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws a JsonDataException naming the
                    // property and the reader's path.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    images = mapOfImageTypeTeaserImageAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("images", "images", reader)
                }
                3 -> {
                    // Nullable properties accept JSON null and stay null when their key is absent.
                    publicationService = nullablePublisherAdapter.fromJson(reader)
                }
                4 -> {
                    tracking = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking",
                            "tracking", reader)
                }
                5 -> {
                    trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
                }
                6 -> {
                    widgets = listOfWidgetAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("widgets", "widgets", reader)
                }
                7 -> {
                    isChildContent = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed on rather than replaced by a default.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isFamilyFriendly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    episode = nullableSeriesItemAdapter.fromJson(reader)
                }
                10 -> {
                    trailer = nullableSeriesItemAdapter.fromJson(reader)
                }
                11 -> {
                    synopsis = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    links = nullableLinksAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits from -1 leaves exactly 0xfffffe7f. That means both Booleans were
        // present, so every argument can go to the ordinary constructor.
        if (mask0 == 0xfffffe7f.toInt()) {
            return SeriesPage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                images = images ?: throw Util.missingProperty("images", "images", reader),
                publicationService = publicationService,
                tracking =
                 tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                trackingPiano = trackingPiano,
                widgets = widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                isChildContent = isChildContent,
                isFamilyFriendly = isFamilyFriendly,
                episode = episode,
                trailer = trailer,
                synopsis = synopsis,
                links = links
            )
        } else {
            // Otherwise at least one Boolean was absent. For example, with only isChildContent
            // present mask0 is 0xffffff7f and bit 8 stays set. The Kotlin defaults constructor
            // (the parameters plus an Int mask and a DefaultConstructorMarker) then lets
            // SeriesPage supply its own value for isFamilyFriendly.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SeriesPage> = this.constructorRef ?:
            SeriesPage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Map::class.java, Publisher::class.java, Tracking::class.java, TrackingPiano::class.java,
                    List::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java,
                    SeriesItem::class.java, SeriesItem::class.java, String::class.java, Links::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The lookup runs only while the cache is empty; later calls reuse the stored
                // constructor.
                this.constructorRef = it
            }
            // Required properties are checked while the arguments are evaluated, so a missing id,
            // title, images, tracking or widgets throws before reflection is invoked. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    title ?: throw Util.missingProperty("title", "title", reader),
                    images ?: throw Util.missingProperty("images", "images", reader),
                    publicationService,
                    tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                    trackingPiano,
                    widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                    isChildContent,
                    isFamilyFriendly,
                    episode,
                    trailer,
                    synopsis, links, mask0, null)
        }
    }

    /**
     * A null page throws NullPointerException, so callers that may hold null need the nullSafe()
     * wrapper. Null properties are passed to the writer, and whether they appear in the output
     * depends on its serializeNulls setting.
     */
    fun writeValue(writer: JsonWriter, value: SeriesPage?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("images")
        mapOfImageTypeTeaserImageAdapter.toJson(writer, value.images)
        writer.name("publicationService")
        nullablePublisherAdapter.toJson(writer, value.publicationService)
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
        writer.name("episode")
        nullableSeriesItemAdapter.toJson(writer, value.episode)
        writer.name("trailer")
        nullableSeriesItemAdapter.toJson(writer, value.trailer)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value.synopsis)
        writer.name("links")
        nullableLinksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    /**
     * The capacity 32 equals the length of the text built: 21 characters of prefix, 10 of class
     * name and one parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SeriesPage").append(')')
    }
}
