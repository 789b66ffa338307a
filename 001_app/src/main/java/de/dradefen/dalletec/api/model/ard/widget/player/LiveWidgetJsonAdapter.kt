/*
 * Converts LiveWidget objects to and from JSON with Moshi. fromJson matches each key against
 * options and reads its value with an adapter for that property's type. For every optional
 * property it sees, it clears one bit in mask0. After the object ends, the mask decides between
 * the plain constructor and a reflectively found default-arguments constructor, which fills in any
 * unseen property with its default. toJson writes all nineteen properties in the same order, and
 * the found constructor is cached in constructorRef across calls.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.api.model.ard.widget.Links
import de.dradefen.dalletec.api.model.ard.widget.Publisher
import de.dradefen.dalletec.api.model.ard.widget.TeaserImage
import de.dradefen.dalletec.api.model.ard.widget.TeaserShow
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser
import java.lang.reflect.Constructor
import app.model.MediaCollection as ArdButtonTheme

/**
 * All property adapters are obtained once from the given Moshi instance when this adapter is
 * built. Properties of the same type share one adapter; for example, nullableStringAdapter serves
 * synopsis, broadcastedOn, availableTo, maturityContentRating and targetLink.
 */
internal class LiveWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<LiveWidget>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; inserting or moving a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image", "synopsis", "links",
            "show", "broadcastedOn", "availableTo", "personalized", "duration", "playtime", "publicationService",
            "maturityContentRating", "targetLink", "mediaCollection", "relates", "isChildContent", "isFamilyFriendly",
            "trackingPiano")

    /**
     * Shared by id and title; its result is still null-checked in fromJson, so a JSON null for
     * either fails there.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableTeaserImageAdapter: JsonAdapter<TeaserImage?> =
            moshi.adapter(TeaserImage::class.java, emptySet(), "image")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "synopsis")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(), "links")

    private val nullableTeaserShowAdapter: JsonAdapter<TeaserShow?> =
            moshi.adapter(TeaserShow::class.java, emptySet(), "show")

    /**
     * Uses the boxed Boolean type so JSON null can be held; shared by personalized, isChildContent
     * and isFamilyFriendly.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "personalized")

    /**
     * Boxed Long so JSON null can be held; shared by duration and playtime.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    private val nullablePublisherAdapter: JsonAdapter<Publisher?> =
            moshi.adapter(Publisher::class.java, emptySet(), "publicationService")

    private val nullableMediaCollectionV6Adapter: JsonAdapter<ArdButtonTheme?> =
            moshi.adapter(ArdButtonTheme::class.java, emptySet(), "mediaCollection")

    /**
     * Built from a parameterized List<WidgetTeaser> type so Moshi knows the element type when
     * reading the list.
     */
    private val nullableListOfWidgetTeaserAdapter: JsonAdapter<List<WidgetTeaser>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WidgetTeaser::class.java), emptySet(),
            "relates")

    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> =
            moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

    public override fun fromJson(reader: JsonReader): LiveWidget {
        // Starts with all 32 bits set. Each optional property that appears clears the bit equal to
        // its option index, so image (index 2) clears 4 = 1 shl 2. Bits 0, 1, 4 and 13 (id, title,
        // links, targetLink) are never cleared.
        var mask0 = -1
        var id: String? = null
        var title: String? = null
        var image: TeaserImage? = null
        var synopsis: String? = null
        var links: Links? = null
        var show: TeaserShow? = null
        var broadcastedOn: String? = null
        var availableTo: String? = null
        var personalized: Boolean? = null
        var duration: Long? = null
        var playtime: Long? = null
        var publicationService: Publisher? = null
        var maturityContentRating: String? = null
        var targetLink: String? = null
        var mediaCollection: ArdButtonTheme? = null
        var relates: List<WidgetTeaser>? = null
        var isChildContent: Boolean? = null
        var isFamilyFriendly: Boolean? = null
        var trackingPiano: TrackingPiano? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here with unexpectedNull; a
                // key that is missing altogether fails after the loop with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> {
                    image = nullableTeaserImageAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    synopsis = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                // Same rule as id and title: links must be present and not null.
                4 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                5 -> {
                    show = nullableTeaserShowAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    broadcastedOn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    availableTo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    personalized = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    duration = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    playtime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    publicationService = nullablePublisherAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    maturityContentRating = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    // Unlike the other optional properties, targetLink clears no mask bit, and the
                    // mask check expects bit 13 to stay set. An absent key simply passes null to
                    // either constructor.
                    targetLink = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    mediaCollection = nullableMediaCollectionV6Adapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    relates = nullableListOfWidgetTeaserAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    isChildContent = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    isFamilyFriendly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the next selectName would
                    // read the unknown value as a key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for whoever
        // called this adapter.
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used.
        if (mask0 == 0xfff82013.toInt()) {
            // 0xfff82013 has bits 0, 1, 4, 13 and 19 to 31 set, and bits 2 to 3, 5 to 12 and 14 to
            // 18 clear. The mask matches it only when all fifteen defaulted properties were read,
            // so no default is needed and the plain constructor is called.
            return LiveWidget(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                image = image,
                synopsis = synopsis,
                links = links ?: throw Util.missingProperty("links", "links", reader),
                show = show,
                broadcastedOn = broadcastedOn,
                availableTo = availableTo,
                personalized = personalized,
                duration = duration,
                playtime = playtime,
                publicationService = publicationService,
                maturityContentRating = maturityContentRating,
                targetLink = targetLink,
                mediaCollection = mediaCollection,
                relates = relates,
                isChildContent = isChildContent,
                isFamilyFriendly = isFamilyFriendly,
                trackingPiano = trackingPiano
            )
        }
        // Otherwise the synthetic constructor receives the nineteen values plus mask0 and a
        // trailing null marker, and each still-set bit makes it use that parameter's default
        // instead of the passed null. For example, JSON without image and show leaves 4 + 32 set,
        // so only those two get defaults. Required properties are still checked here.
        return (this.constructorRef ?: LiveWidget::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, TeaserImage::class.java, String::class.java,
                    Links::class.java, TeaserShow::class.java, String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
                    Publisher::class.java, String::class.java, String::class.java, ArdButtonTheme::class.java,
                    List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    TrackingPiano::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }).newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                image,
                synopsis,
                links ?: throw Util.missingProperty("links", "links", reader),
                show,
                broadcastedOn,
                availableTo,
                personalized,
                duration,
                playtime,
                publicationService,
                maturityContentRating,
                targetLink,
                mediaCollection,
                relates,
                isChildContent,
                isFamilyFriendly,
                trackingPiano,
                mask0,
                null)
    }

    /**
     * Throws for a null value instead of writing JSON null. Otherwise it hands every property,
     * null ones included, to its adapter in the same order as options.
     */
    public override fun toJson(writer: JsonWriter, value: LiveWidget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        nullableTeaserImageAdapter.toJson(writer, value.image)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value.synopsis)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("show")
        nullableTeaserShowAdapter.toJson(writer, value.show)
        writer.name("broadcastedOn")
        nullableStringAdapter.toJson(writer, value.broadcastedOn)
        writer.name("availableTo")
        nullableStringAdapter.toJson(writer, value.availableTo)
        writer.name("personalized")
        nullableBooleanAdapter.toJson(writer, value.personalized)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value.duration)
        writer.name("playtime")
        nullableLongAdapter.toJson(writer, value.playtime)
        writer.name("publicationService")
        nullablePublisherAdapter.toJson(writer, value.publicationService)
        writer.name("maturityContentRating")
        nullableStringAdapter.toJson(writer, value.maturityContentRating)
        writer.name("targetLink")
        nullableStringAdapter.toJson(writer, value.targetLink)
        writer.name("mediaCollection")
        nullableMediaCollectionV6Adapter.toJson(writer, value.mediaCollection)
        writer.name("relates")
        nullableListOfWidgetTeaserAdapter.toJson(writer, value.relates)
        writer.name("isChildContent")
        nullableBooleanAdapter.toJson(writer, value.isChildContent)
        writer.name("isFamilyFriendly")
        nullableBooleanAdapter.toJson(writer, value.isFamilyFriendly)
        writer.name("trackingPiano")
        nullableTrackingPianoAdapter.toJson(writer, value.trackingPiano)
        writer.endObject()
    }

    /**
     * Names the target type so this adapter can be told apart in logs and error messages.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("LiveWidget").append(')') }

    @Volatile
    private var constructorRef: Constructor<LiveWidget>? = null
}
