/*
 * Converts CompilationPage to and from JSON with Moshi, using one delegate adapter per property
 * type. The adapters are looked up once in the constructor and shared across calls. The names
 * table fixes the field order for writing and the indices for reading. fromJson collects each
 * value into a local, then builds the page directly when both defaulted flags were present.
 * Otherwise it builds the page through Kotlin's default-argument constructor, found by reflection
 * once and cached.
 */
package de.dradefen.dalletec.api.model.ard.compilation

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

class CompilationPageJsonAdapter(moshi: Moshi) : JsonAdapter<CompilationPage>() {
    /**
     * The index of each name here is the value selectName returns in fromJson, so the order must
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "images", "links", "personalized", "title", "description", "tracking", "trackingPiano",
        "widgets", "isChildContent", "isFamilyFriendly"
    )

    /**
     * Shared by id, title and description, since all three are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The map type is built with Types so Moshi resolves an adapter for Map<ImageType,
     * TeaserImage> rather than a raw Map.
     */
    private val nullableMapOfImageTypeTeaserImageAdapter: JsonAdapter<Map<ImageType, TeaserImage>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            ImageType::class.java, TeaserImage::class.java
        ), emptySet(), "images"
    )

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(), "links")

    /**
     * Uses the primitive boolean type for the required personalized field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "personalized")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java, emptySet(), "tracking")

    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> = moshi.adapter(
        TrackingPiano::class.java,
        emptySet(), "trackingPiano"
    )

    private val listOfWidgetAdapter: JsonAdapter<List<Widget>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Widget::class.java
        ), emptySet(), "widgets"
    )

    /**
     * Uses the boxed Boolean type so a JSON null can be read; isFamilyFriendly shares this
     * adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChildContent")

    /**
     * Cached default-argument constructor, filled on the first fromJson that lacks a flag;
     * concurrent first calls may each look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<CompilationPage>? = null

    /**
     * Writes every property, including nullable ones, in the order of the names table.
     */
    override fun toJson(writer: JsonWriter, value_: CompilationPage?) {
        if (value_ == null) {
            // A null page is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("images")
        nullableMapOfImageTypeTeaserImageAdapter.toJson(writer, value_.images)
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
        writer.name("isFamilyFriendly")
        nullableBooleanAdapter.toJson(writer, value_.isFamilyFriendly)
        writer.endObject()
    }

    /**
     * A key that appears twice keeps its last value. Required properties that are absent raise
     * missingProperty only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): CompilationPage {
        // Every set bit marks a constructor parameter that should take its default; only bits 9
        // and 10 (isChildContent, isFamilyFriendly) are ever cleared.
        var mask: Int = 0xFFFFFFFF.toInt()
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
        var isFamilyFriendly: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null required value fails at once with unexpectedNull, unlike
                    // an absent one.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // Nullable properties accept null and clear no mask bit, since they have no
                    // default.
                    images = nullableMapOfImageTypeTeaserImageAdapter.fromJson(reader)
                }

                2 -> {
                    links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                }

                3 -> {
                    personalized = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalized", "personalized", reader)
                }

                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                5 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }

                6 -> {
                    tracking = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                }

                7 -> {
                    trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
                }

                8 -> {
                    widgets = listOfWidgetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgets", "widgets", reader)
                }

                9 -> {
                    isChildContent = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 9 (0x200) even when the value read is null, so an explicit null
                    // overrides the default false.
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    isFamilyFriendly = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 10 (0x400) for isFamilyFriendly.
                    mask = mask and 0xFFFFFBFF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF9FF means both bits 9 and 10 are cleared, so every argument is known. For
        // example, with only isChildContent present the mask is 0xFFFFFDFF, this test fails and
        // the reflective path runs.
        if (mask == 0xFFFFF9FF.toInt()) {
            // All parameters with defaults are set, invoke the constructor.
            return CompilationPage(
                id ?: throw Util.missingProperty("id", "id", reader),
                images,
                links ?: throw Util.missingProperty("links", "links", reader),
                personalized ?: throw Util.missingProperty("personalized", "personalized", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                trackingPiano,
                widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                isChildContent,
                isFamilyFriendly
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor = this.constructorRef ?: CompilationPage::class.java.getDeclaredConstructor(
                String::class.java, Map::class.java, Links::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Tracking::class.java, TrackingPiano::class.java,
                List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask is passed through so the constructor applies defaults where bits are still
            // set; with 0xFFFFFDFF, isFamilyFriendly becomes false.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                images,
                links ?: throw Util.missingProperty("links", "links", reader),
                personalized ?: throw Util.missingProperty("personalized", "personalized", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
                trackingPiano,
                widgets ?: throw Util.missingProperty("widgets", "widgets", reader),
                isChildContent,
                isFamilyFriendly,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toString(): String {
        // The capacity 37 matches the output length: 21 for the prefix with its parenthesis, 15
        // for the class name, and 1 for the closing parenthesis.
        val stringBuilder = StringBuilder(37)
        stringBuilder.append("GeneratedJsonAdapter(").append("CompilationPage").append(')')
        return stringBuilder.toString()
    }
}
