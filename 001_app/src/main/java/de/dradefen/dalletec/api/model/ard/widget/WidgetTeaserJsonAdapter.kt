/*
 * Converts WidgetTeaser objects to and from JSON with Moshi, handing each property to a per-type
 * adapter that is fetched once in the constructor. Reading matches each name against a fixed
 * option table and stores the value in a local variable. A bit mask records which defaultable
 * properties appeared, and the result is built through the primary constructor or, when something
 * was absent, through a reflectively found constructor that fills in defaults. Writing emits all
 * 27 property names in the same order as the option table. Seven properties, id through links,
 * must be present and non-null when reading.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.constants.CoreAssetType
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import java.lang.reflect.Constructor

/**
 * The Moshi instance must supply adapters for every nested type used here, such as TeaserType,
 * ImageType, Links, TeaserShow, CoreAssetType, Publisher and TrackingPiano. All lookups run in
 * init, so a type Moshi cannot handle fails when the adapter is built, not on the first parse.
 */
class WidgetTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WidgetTeaser>() {
  /**
   * Caches the constructor that fills in defaults after its first reflective lookup. Volatile lets
   * other threads see the cached value; if two threads race, both find the same constructor, so
   * the only cost is a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WidgetTeaser>? = null

  /**
   * The position of each name in this table is the index that selectName returns. The when
   * branches in fromJson and the mask bit numbers both depend on it, so a name cannot be reordered
   * or inserted without renumbering both.
   */
  private val options: JsonReader.Options

  /**
   * Shared by id and the three titles. The adapter itself may yield null, so fromJson rejects null
   * for these properties explicitly.
   */
  private val stringAdapter: JsonAdapter<String>

  private val teaserTypeAdapter: JsonAdapter<TeaserType>

  private val mapOfImageTypeTeaserImageAdapter: JsonAdapter<Map<ImageType, TeaserImage>>

  private val linksAdapter: JsonAdapter<Links>

  /**
   * The same String lookup as stringAdapter, typed as nullable so optional text properties keep a
   * JSON null as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableTeaserShowAdapter: JsonAdapter<TeaserShow?>

  private val nullableCoreAssetTypeAdapter: JsonAdapter<CoreAssetType?>

  /**
   * Built from the boxed Boolean type, so it accepts JSON null, which the primitive boolean
   * adapter would reject.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  /**
   * Uses the boxed Long for the same reason, so duration and playtime may be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?>

  private val nullablePublisherAdapter: JsonAdapter<Publisher?>

  /**
   * Typed as a list of nullable strings, so null elements inside binaryFeatures are kept rather
   * than rejected.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String?>?>

  private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?>

  /**
   * Every adapter is obtained once here and reused for all later reads and writes.
   */
  init {
    this.options = JsonReader.Options.of("id", "type", "images", "longTitle", "mediumTitle",
        "shortTitle", "links", "longDescription", "mediumDescription", "shortDescription", "show",
        "coreAssetType", "broadcastedOn", "availableTo", "personalized", "duration", "playtime",
        "publicationService", "subtitled", "targetLink", "titleVisible", "isChildContent",
        "isFamilyFriendly", "ctaLabel", "maturityContentRating", "binaryFeatures", "trackingPiano")

    // The third argument only names the property in Moshi's error messages; the same adapter also
    // serves the three titles.
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")

    this.teaserTypeAdapter = moshi.adapter(TeaserType::class.java, emptySet(), "type")

    // MutableMap resolves to java.util.Map at runtime, which gives Moshi a Map<ImageType,
    // TeaserImage> type whose keys come from the JSON object's names.
    val imagesType = Types.newParameterizedType(
        MutableMap::class.java,
        ImageType::class.java, TeaserImage::class.java
    )
    this.mapOfImageTypeTeaserImageAdapter = moshi.adapter(imagesType, emptySet(), "images")

    this.linksAdapter = moshi.adapter(Links::class.java, emptySet(), "links")

    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
            "longDescription")

    this.nullableTeaserShowAdapter = moshi.adapter(TeaserShow::class.java, emptySet(),
            "show")

    this.nullableCoreAssetTypeAdapter = moshi.adapter(CoreAssetType::class.java,
            emptySet(), "coreAssetType")

    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "personalized")

    this.nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "duration")

    this.nullablePublisherAdapter = moshi.adapter(Publisher::class.java, emptySet(),
            "publicationService")

    val binaryFeaturesType = Types.newParameterizedType(MutableList::class.java,
            String::class.java)
    this.nullableListOfStringAdapter = moshi.adapter(binaryFeaturesType, emptySet(),
            "binaryFeatures")

    this.nullableTrackingPianoAdapter = moshi.adapter(TrackingPiano::class.java,
            emptySet(), "trackingPiano")
  }

  /**
   * Reads one JSON object. A required property that holds an explicit null throws as soon as it is
   * read. A required property that never appears throws a missing-property error after the object
   * is closed. Unknown names are skipped, and a repeated name keeps its last value.
   */
  override fun fromJson(reader: JsonReader): WidgetTeaser {
    // One bit per optional property; a cleared bit means the property was read.
    var mask0 = -1
    // All locals start as null so that absence can be detected after the loop; required properties
    // are checked only when the object is constructed.
    var id: String? = null
    var type: TeaserType? = null
    var images: Map<ImageType, TeaserImage>? = null
    var longTitle: String? = null
    var mediumTitle: String? = null
    var shortTitle: String? = null
    var links: Links? = null
    var longDescription: String? = null
    var mediumDescription: String? = null
    var shortDescription: String? = null
    var show: TeaserShow? = null
    var coreAssetType: CoreAssetType? = null
    var broadcastedOn: String? = null
    var availableTo: String? = null
    var personalized: Boolean? = null
    var duration: Long? = null
    var playtime: Long? = null
    var publicationService: Publisher? = null
    var subtitled: Boolean? = null
    var targetLink: String? = null
    var titleVisible: Boolean? = null
    var isChildContent: Boolean? = null
    var isFamilyFriendly: Boolean? = null
    var ctaLabel: String? = null
    var maturityContentRating: String? = null
    var binaryFeatures: List<String?>? = null
    var trackingPiano: TrackingPiano? = null

    // The reader must be positioned at the start of an object, otherwise beginObject throws.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null for a required property fails here, with the reader's current path in
        // the error, before any later property is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = teaserTypeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("type", "type", reader)
        2 -> images = mapOfImageTypeTeaserImageAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("images", "images", reader)
        3 -> longTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longTitle",
            "longTitle", reader)
        4 -> mediumTitle = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("mediumTitle", "mediumTitle", reader)
        5 -> shortTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortTitle",
            "shortTitle", reader)
        6 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        // From here on, each optional property clears the bit that matches its option index. For
        // example, longDescription at index 7 clears 1 shl 7 = 0x80. The bit is cleared even when
        // the value read is null, so an explicit null is passed through instead of the default.
        7 -> {
          longDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          mediumDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          shortDescription = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          show = nullableTeaserShowAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          coreAssetType = nullableCoreAssetTypeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          broadcastedOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          availableTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          personalized = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          duration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          playtime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          publicationService = nullablePublisherAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          subtitled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        // targetLink never touches the mask, so bit 19 stays set whether or not the name appears.
        // That is why the comparison value below includes bit 19.
        19 -> targetLink = nullableStringAdapter.fromJson(reader)
        20 -> {
          titleVisible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          isChildContent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          isFamilyFriendly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          ctaLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          maturityContentRating = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          binaryFeatures = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        -1 -> {
          // A name with no match (-1) is consumed together with its whole value, including nested
          // objects or arrays, so the loop stays aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xf808007f keeps bits 0–6 set (the required properties, never cleared), bit 19 set
    // (targetLink) and bits 27–31 set (no property), while every optional bit is cleared. Example:
    // if only "duration" is absent, bit 15 stays set, mask0 becomes 0xf808807f, the test fails and
    // the reflective path runs with duration defaulted.
    if (mask0 == 0xf808007f.toInt()) {
      // Every optional property was present, so the primary constructor can be used.
      return WidgetTeaser(
          id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          images ?: throw Util.missingProperty("images", "images", reader),
          longTitle ?: throw Util.missingProperty("longTitle", "longTitle", reader),
          mediumTitle ?: throw Util.missingProperty("mediumTitle", "mediumTitle", reader),
          shortTitle ?: throw Util.missingProperty("shortTitle", "shortTitle", reader),
          links ?: throw Util.missingProperty("links", "links", reader),
          longDescription, mediumDescription, shortDescription, show, coreAssetType,
        broadcastedOn, availableTo, personalized, duration, playtime,
        publicationService, subtitled, targetLink, titleVisible, isChildContent, isFamilyFriendly,
        ctaLabel, maturityContentRating, binaryFeatures, trackingPiano)
    } else {
      // Some optional properties were absent; the synthetic constructor applies their defaults.
      val localConstructor: Constructor<WidgetTeaser> = this.constructorRef
          ?: WidgetTeaser::class.java.getDeclaredConstructor(String::class.java,
              TeaserType::class.java, Map::class.java, String::class.java, String::class.java,
              String::class.java, Links::class.java, String::class.java, String::class.java,
              String::class.java, TeaserShow::class.java, CoreAssetType::class.java,
              String::class.java, String::class.java, Boolean::class.javaObjectType,
              Long::class.javaObjectType, Long::class.javaObjectType, Publisher::class.java,
              Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
              String::class.java, List::class.java, TrackingPiano::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Passes the mask so the constructor applies defaults to the parameters whose bits are set,
      // then passes null for the trailing marker parameter that only sets this constructor's
      // signature apart. Required values are checked here as well, because this branch runs
      // whenever any optional bit is still set.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          images ?: throw Util.missingProperty("images", "images", reader),
          longTitle ?: throw Util.missingProperty("longTitle", "longTitle", reader),
          mediumTitle ?: throw Util.missingProperty("mediumTitle", "mediumTitle", reader),
          shortTitle ?: throw Util.missingProperty("shortTitle", "shortTitle", reader),
          links ?: throw Util.missingProperty("links", "links", reader),
          longDescription, mediumDescription, shortDescription, show, coreAssetType,
        broadcastedOn, availableTo, personalized, duration, playtime,
        publicationService, subtitled, targetLink, titleVisible, isChildContent, isFamilyFriendly,
        ctaLabel, maturityContentRating, binaryFeatures, trackingPiano,
        mask0, null)
    }
  }

  /**
   * Writes every property name in option order, including those whose optional value is null.
   * Whether a null value and its name actually appear in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: WidgetTeaser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Required properties reuse the same adapters as reading, and their values are never null
    // because the WidgetTeaser constructor was given non-null arguments.
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    teaserTypeAdapter.toJson(writer, value_.type)
    writer.name("images")
    mapOfImageTypeTeaserImageAdapter.toJson(writer, value_.images)
    writer.name("longTitle")
    stringAdapter.toJson(writer, value_.longTitle)
    writer.name("mediumTitle")
    stringAdapter.toJson(writer, value_.mediumTitle)
    writer.name("shortTitle")
    stringAdapter.toJson(writer, value_.shortTitle)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    // The optional properties go through the nullable adapters, which write JSON null for a null
    // value.
    writer.name("longDescription")
    nullableStringAdapter.toJson(writer, value_.longDescription)
    writer.name("mediumDescription")
    nullableStringAdapter.toJson(writer, value_.mediumDescription)
    writer.name("shortDescription")
    nullableStringAdapter.toJson(writer, value_.shortDescription)
    writer.name("show")
    nullableTeaserShowAdapter.toJson(writer, value_.show)
    writer.name("coreAssetType")
    nullableCoreAssetTypeAdapter.toJson(writer, value_.coreAssetType)
    writer.name("broadcastedOn")
    nullableStringAdapter.toJson(writer, value_.broadcastedOn)
    writer.name("availableTo")
    nullableStringAdapter.toJson(writer, value_.availableTo)
    writer.name("personalized")
    nullableBooleanAdapter.toJson(writer, value_.personalized)
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value_.duration)
    writer.name("playtime")
    nullableLongAdapter.toJson(writer, value_.playtime)
    writer.name("publicationService")
    nullablePublisherAdapter.toJson(writer, value_.publicationService)
    writer.name("subtitled")
    nullableBooleanAdapter.toJson(writer, value_.subtitled)
    writer.name("targetLink")
    nullableStringAdapter.toJson(writer, value_.targetLink)
    writer.name("titleVisible")
    nullableBooleanAdapter.toJson(writer, value_.titleVisible)
    writer.name("isChildContent")
    nullableBooleanAdapter.toJson(writer, value_.isChildContent)
    writer.name("isFamilyFriendly")
    nullableBooleanAdapter.toJson(writer, value_.isFamilyFriendly)
    writer.name("ctaLabel")
    nullableStringAdapter.toJson(writer, value_.ctaLabel)
    writer.name("maturityContentRating")
    nullableStringAdapter.toJson(writer, value_.maturityContentRating)
    writer.name("binaryFeatures")
    nullableListOfStringAdapter.toJson(writer, value_.binaryFeatures)
    writer.name("trackingPiano")
    nullableTrackingPianoAdapter.toJson(writer, value_.trackingPiano)
    // Closing the object must follow the last property; there are 27 name and value pairs,
    // matching the option table.
    writer.endObject()
  }

  /**
   * Names the adapter and its target type in logs and debugging output.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "WidgetTeaser" + ")"
  }
}
