/*
 * Converts TeaserDto to and from JSON with Moshi. The constructor resolves one delegate adapter
 * per property type from the given Moshi instance. fromJson streams the object's names and matches
 * each against a fixed option table, collects the values in locals, and then builds the DTO.
 * toJson writes every property back in the same order. Required properties fail on JSON null or on
 * absence. The three properties with constructor defaults are tracked in a bitmask, which chooses
 * between a direct constructor call and a cached reflective call to Kotlin's synthetic defaults
 * constructor.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import java.lang.reflect.Constructor

/**
 * The Moshi instance is a plain constructor parameter, read only while the delegate fields below
 * are initialised, and not kept afterwards.
 */
@Suppress("UNCHECKED_CAST")
public class TeaserDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TeaserDto>() {
    /**
     * Holds the synthetic defaults constructor, filled on the first parse that lacks a defaulted
     * property. Volatile makes a stored value visible to other threads; if two threads race on the
     * first lookup, each just stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TeaserDto>? = null

    /**
     * The position of each name here is the index selectName returns in fromJson. Reordering or
     * inserting names means renumbering the when branches, and the mask bits 19 to 21 follow these
     * same indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "followUps", "binaryFeatures",
        "broadcastedOn", "broadcastEnd", "duration", "blockDuration", "heightUnits", "title", "live", "coreTitle",
        "synopsis", "subline", "maturityContentRating", "images", "channel", "isLocal", "links", "programDayDate",
        "splitPart", "trackingPiano", "castAndCrew")

    /**
     * Shared by every required String property: id, broadcastedOn, broadcastEnd, title and
     * coreTitle. The last argument only labels Moshi's lookup error messages; it is not a JSON
     * key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Elements are parsed as TeaserDto, so follow-ups nest teasers of the same shape with the same
     * required-property rules.
     */
    private val nullableListOfTeaserDtoAdapter: JsonAdapter<List<TeaserDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TeaserDto::class.java), emptySet(), "followUps")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "binaryFeatures")

    /**
     * Non-null Int delegate, used for heightUnits and splitPart as well as duration.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

    /**
     * javaObjectType gives the boxed Integer type, so unlike intAdapter this delegate may return
     * null for blockDuration.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "blockDuration")

    /**
     * Boxed Boolean delegate shared by live and isLocal; either may come back null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

    /**
     * Shared by synopsis, subline, maturityContentRating and programDayDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "synopsis")

    private val nullableImageMapDtoAdapter: JsonAdapter<ImageMapDto?> =
        moshi.adapter(ImageMapDto::class.java, emptySet(), "images")

    private val nullableChannelDtoAdapter: JsonAdapter<ChannelDto?> =
        moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
        moshi.adapter(LinkDto::class.java, emptySet(), "links")

    private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> =
        moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

    /**
     * castAndCrew is one of the three properties with a constructor default, alongside splitPart
     * and trackingPiano.
     */
    private val nullableListOfCastAndCrewItemDtoAdapter: JsonAdapter<List<CastAndCrewItemDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CastAndCrewItemDto::class.java), emptySet(),
            "castAndCrew")

    /**
     * Reads one JSON object into a TeaserDto. Unknown names are skipped, and a name seen twice
     * keeps its last value. Absent required properties are only checked after endObject, so they
     * are reported as missing rather than as null.
     */
    public override fun fromJson(reader: JsonReader): TeaserDto {
        // Each set bit tells the synthetic constructor to use its default for that parameter
        // index. Starting at -1 sets every bit, and only bits 19, 20 and 21 are ever cleared.
        var mask0 = -1
        // Each local stays null until its name is read, so null after the loop means absent for a
        // required property. For a nullable property, absence and explicit JSON null end up the
        // same.
        var id1: String? = null
        var followUps2: List<TeaserDto>? = null
        var binaryFeatures3: List<String>? = null
        var broadcastedOn4: String? = null
        var broadcastEnd5: String? = null
        var duration6: Int? = null
        var blockDuration7: Int? = null
        var heightUnits8: Int? = null
        var title9: String? = null
        var live10: Boolean? = null
        var coreTitle11: String? = null
        var synopsis12: String? = null
        var subline13: String? = null
        var maturityContentRating14: String? = null
        var images15: ImageMapDto? = null
        var channel16: ChannelDto? = null
        var isLocal17: Boolean? = null
        var links18: LinkDto? = null
        var programDayDate19: String? = null
        // Starts at 0 rather than null because, when absent, it is passed to a primitive int
        // parameter of the reflective constructor, and a null there cannot be unboxed. The
        // still-set bit 19 makes the constructor ignore this 0 and use its default.
        var splitPart20: Int? = 0
        var trackingPiano21: TrackingPiano? = null
        var castAndCrew22: List<CastAndCrewItemDto>? = null
        // Throws unless the next token starts an object, so a top-level array or null never
        // reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // Yields the name's index in options, or -1 when it matches none of them.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    val _id1 = stringAdapter.fromJson(reader)
                    if (_id1 == null) {
                        // An explicit JSON null for a required property fails at once, with the
                        // reader's path in the message.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    id1 = _id1
                }
                1 -> {
                    // An absent or null followUps stays null; no default applies to it.
                    followUps2 = nullableListOfTeaserDtoAdapter.fromJson(reader)
                }
                2 -> {
                    binaryFeatures3 = nullableListOfStringAdapter.fromJson(reader)
                }
                3 -> {
                    val _broadcastedOn4 = stringAdapter.fromJson(reader)
                    if (_broadcastedOn4 == null) {
                        throw Util.unexpectedNull("broadcastedOn", "broadcastedOn", reader)
                    }
                    broadcastedOn4 = _broadcastedOn4
                }
                4 -> {
                    val _broadcastEnd5 = stringAdapter.fromJson(reader)
                    if (_broadcastEnd5 == null) {
                        throw Util.unexpectedNull("broadcastEnd", "broadcastEnd", reader)
                    }
                    broadcastEnd5 = _broadcastEnd5
                }
                5 -> {
                    val _duration6 = intAdapter.fromJson(reader)
                    if (_duration6 == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                    duration6 = _duration6
                }
                6 -> {
                    // Nullable, so JSON null is stored instead of throwing, unlike duration above.
                    blockDuration7 = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    val _heightUnits8 = intAdapter.fromJson(reader)
                    if (_heightUnits8 == null) {
                        throw Util.unexpectedNull("heightUnits", "heightUnits", reader)
                    }
                    heightUnits8 = _heightUnits8
                }
                8 -> {
                    val _title9 = stringAdapter.fromJson(reader)
                    if (_title9 == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    title9 = _title9
                }
                9 -> {
                    live10 = nullableBooleanAdapter.fromJson(reader)
                }
                10 -> {
                    val _coreTitle11 = stringAdapter.fromJson(reader)
                    if (_coreTitle11 == null) {
                        throw Util.unexpectedNull("coreTitle", "coreTitle", reader)
                    }
                    coreTitle11 = _coreTitle11
                }
                11 -> {
                    synopsis12 = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    subline13 = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    maturityContentRating14 = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    images15 = nullableImageMapDtoAdapter.fromJson(reader)
                }
                15 -> {
                    channel16 = nullableChannelDtoAdapter.fromJson(reader)
                }
                16 -> {
                    isLocal17 = nullableBooleanAdapter.fromJson(reader)
                }
                17 -> {
                    links18 = nullableLinkDtoAdapter.fromJson(reader)
                }
                18 -> {
                    programDayDate19 = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    val _splitPart20 = intAdapter.fromJson(reader)
                    if (_splitPart20 == null) {
                        throw Util.unexpectedNull("splitPart", "splitPart", reader)
                    }
                    splitPart20 = _splitPart20
                    // Clearing bit 19 records that splitPart came from the JSON; 0xfff7ffff is -1
                    // with only that bit off.
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    trackingPiano21 = nullableTrackingPianoAdapter.fromJson(reader)
                    // Clears bit 20 even when the JSON value is null, so an explicit null
                    // overrides the constructor default for trackingPiano.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    castAndCrew22 = nullableListOfCastAndCrewItemDtoAdapter.fromJson(reader)
                    // Clears bit 21 in the same way, so an explicit null castAndCrew also replaces
                    // its default.
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffc7ffff is -1 with bits 19, 20 and 21 cleared, meaning all three defaulted properties
        // were present. Example: JSON with splitPart and trackingPiano but no castAndCrew leaves
        // 0xffe7ffff, which differs, so the reflective branch runs and castAndCrew gets its
        // default.
        if (mask0 == 0xffc7ffff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            val id1 = id1 ?: throw Util.missingProperty("id", "id", reader)
            // The same required checks run in both branches, so a missing required property throws
            // missingProperty whichever constructor is used.
            val broadcastedOn4 = broadcastedOn4 ?: throw
                Util.missingProperty("broadcastedOn", "broadcastedOn", reader)
            val broadcastEnd5 = broadcastEnd5 ?: throw
                Util.missingProperty("broadcastEnd", "broadcastEnd", reader)
            val duration6 = duration6 ?: throw Util.missingProperty("duration", "duration", reader)
            val heightUnits8 = heightUnits8 ?: throw Util.missingProperty("heightUnits", "heightUnits", reader)
            val title9 = title9 ?: throw Util.missingProperty("title", "title", reader)
            val coreTitle11 = coreTitle11 ?: throw Util.missingProperty("coreTitle", "coreTitle", reader)
            // No defaults are needed here. The cast on splitPart20 cannot fail, because bit 19 is
            // only cleared after a non-null int was stored.
            return TeaserDto(
                id = id1,
                followUps = followUps2,
                binaryFeatures = binaryFeatures3,
                broadcastedOn = broadcastedOn4,
                broadcastEnd = broadcastEnd5,
                duration = duration6,
                blockDuration = blockDuration7,
                heightUnits = heightUnits8,
                title = title9,
                live = live10,
                coreTitle = coreTitle11,
                synopsis = synopsis12,
                subline = subline13,
                maturityContentRating = maturityContentRating14,
                images = images15,
                channel = channel16,
                isLocal = isLocal17,
                links = links18,
                programDayDate = programDayDate19,
                splitPart = splitPart20 as Int,
                trackingPiano = trackingPiano21,
                castAndCrew = castAndCrew22
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (that includes a marker argument)
			val localConstructor: Constructor<TeaserDto> = this.constructorRef ?: TeaserDto::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ImageMapDto::class.java,
                ChannelDto::class.java,
                Boolean::class.javaObjectType,
                LinkDto::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                TrackingPiano::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stores the constructor so later parses skip getDeclaredConstructor. The
                // looked-up signature lists the property types in constructor order, followed by
                // an int mask and the DefaultConstructorMarker class. A change to TeaserDto's
                // parameters must be mirrored in that list, or the lookup throws
                // NoSuchMethodException.
                this.constructorRef = it
            }

			// Required properties are checked after the lookup but before the call, so a missing
			// one throws missingProperty instead of passing null into the constructor.
			val id1 = id1 ?: throw Util.missingProperty("id", "id", reader)
			val broadcastedOn4 = broadcastedOn4 ?: throw Util.missingProperty("broadcastedOn", "broadcastedOn", reader)
			val broadcastEnd5 = broadcastEnd5 ?: throw Util.missingProperty("broadcastEnd", "broadcastEnd", reader)
			val duration6 = duration6 ?: throw Util.missingProperty("duration", "duration", reader)
			val heightUnits8 = heightUnits8 ?: throw Util.missingProperty("heightUnits", "heightUnits", reader)
			val title9 = title9 ?: throw Util.missingProperty("title", "title", reader)
			val coreTitle11 = coreTitle11 ?: throw Util.missingProperty("coreTitle", "coreTitle", reader)

			// mask0 tells the synthetic constructor which arguments to replace with defaults. For
			// every set bit, the value passed in that slot is ignored, such as 0 for an absent
			// splitPart or null for an absent castAndCrew. The marker argument is always null.
			return localConstructor.newInstance(
                id1,
                followUps2,
                binaryFeatures3,
                broadcastedOn4,
                broadcastEnd5,
                duration6,
                blockDuration7,
                heightUnits8,
                title9,
                live10,
                coreTitle11,
                synopsis12,
                subline13,
                maturityContentRating14,
                images15,
                channel16,
                isLocal17,
                links18,
                programDayDate19,
                splitPart20,
                trackingPiano21,
                castAndCrew22,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property under the same names fromJson reads, in options order. Nullable
     * properties are handed to their delegates even when null.
     */
    public override fun toJson(writer: JsonWriter, `value_`: TeaserDto?) {
        if (`value_` == null) {
            // Null is rejected instead of written; a caller needing null output must use the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for null values; whether such pairs reach the output depends on
        // the writer's null serialisation setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value_`.id)
        writer.name("followUps")
        nullableListOfTeaserDtoAdapter.toJson(writer, `value_`.followUps)
        writer.name("binaryFeatures")
        nullableListOfStringAdapter.toJson(writer, `value_`.binaryFeatures)
        writer.name("broadcastedOn")
        stringAdapter.toJson(writer, `value_`.broadcastedOn)
        writer.name("broadcastEnd")
        stringAdapter.toJson(writer, `value_`.broadcastEnd)
        writer.name("duration")
        intAdapter.toJson(writer, `value_`.duration)
        writer.name("blockDuration")
        nullableIntAdapter.toJson(writer, `value_`.blockDuration)
        writer.name("heightUnits")
        intAdapter.toJson(writer, `value_`.heightUnits)
        writer.name("title")
        stringAdapter.toJson(writer, `value_`.title)
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, `value_`.live)
        writer.name("coreTitle")
        stringAdapter.toJson(writer, `value_`.coreTitle)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, `value_`.synopsis)
        writer.name("subline")
        nullableStringAdapter.toJson(writer, `value_`.subline)
        writer.name("maturityContentRating")
        nullableStringAdapter.toJson(writer, `value_`.maturityContentRating)
        writer.name("images")
        nullableImageMapDtoAdapter.toJson(writer, `value_`.images)
        writer.name("channel")
        nullableChannelDtoAdapter.toJson(writer, `value_`.channel)
        writer.name("isLocal")
        nullableBooleanAdapter.toJson(writer, `value_`.isLocal)
        writer.name("links")
        nullableLinkDtoAdapter.toJson(writer, `value_`.links)
        writer.name("programDayDate")
        nullableStringAdapter.toJson(writer, `value_`.programDayDate)
        writer.name("splitPart")
        // splitPart is always written as a number, so a round trip through fromJson clears bit 19.
        // Bits 20 and 21 are only cleared if the trackingPiano and castAndCrew names survive in
        // the output.
        intAdapter.toJson(writer, `value_`.splitPart)
        writer.name("trackingPiano")
        nullableTrackingPianoAdapter.toJson(writer, `value_`.trackingPiano)
        writer.name("castAndCrew")
        nullableListOfCastAndCrewItemDtoAdapter.toJson(writer, `value_`.castAndCrew)
        writer.endObject()
    }

    /**
     * Capacity 31 is exactly the text length: 21 characters for "GeneratedJsonAdapter(", 9 for
     * "TeaserDto" and 1 for ')'.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TeaserDto").append(')')
    }
}
