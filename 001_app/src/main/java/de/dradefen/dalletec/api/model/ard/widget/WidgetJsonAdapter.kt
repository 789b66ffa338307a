/*
 * Converts Widget objects to and from JSON using Moshi's streaming JsonReader and JsonWriter. The
 * constructor asks Moshi for one delegate adapter per distinct field type, and fields of the same
 * type share it. fromJson matches each key by index against a fixed Options table and gathers
 * values in local variables seeded with the data class defaults, then builds the Widget. toJson
 * writes every field in the same fixed order. A required field fails with unexpectedNull when its
 * JSON value is null, and with missingProperty when its key is absent.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.UserVisibility
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

/**
 * Because of generateAdapter = true on Widget, Moshi locates this class by its name and passes in
 * the Moshi instance that supplies the delegates below.
 */
class WidgetJsonAdapter(moshi: Moshi) : JsonAdapter<Widget>() {

  /**
   * Each name's position here is the branch number in fromJson. Reordering or inserting a name
   * shifts every later branch; for example, "title" is index 8 and "persoRecoType" is index 21.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "pagination",
      "personalized",
      "links",
      "images",
      "description",
      "size",
      "teasers",
      "title",
      "titleVisible",
      "type",
      "userVisibility",
      "compilationType",
      "swipeable",
      "regions",
      "seasonNumber",
      "withAudiodescription",
      "withOriginalVersion",
      "withOriginalWithSubtitle",
      "withSignLanguage",
      "trackingPiano",
      "persoRecoType")

  /**
   * Shared by the two required string fields, id and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableContentPageAdapter: JsonAdapter<ContentPage?> =
      moshi.adapter(ContentPage::class.java, emptySet(), "pagination")

  /**
   * Boolean::class.java is the primitive type. This adapter is shared by personalized,
   * titleVisible and the four with* flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "personalized")

  private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java,
      emptySet(), "links")

  private val nullableMapOfImageTypeTeaserImageAdapter: JsonAdapter<Map<ImageType, TeaserImage>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, ImageType::class.java,
      TeaserImage::class.java), emptySet(), "images")

  /**
   * Shared by the five optional string fields: description, size, compilationType, seasonNumber
   * and persoRecoType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val listOfWidgetTeaserAdapter: JsonAdapter<List<WidgetTeaser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetTeaser::class.java),
      emptySet(), "teasers")

  private val widgetTypeAdapter: JsonAdapter<WidgetType> = moshi.adapter(WidgetType::class.java,
      emptySet(), "type")

  private val userVisibilityAdapter: JsonAdapter<UserVisibility> =
      moshi.adapter(UserVisibility::class.java, emptySet(), "userVisibility")

  /**
   * javaObjectType asks for the boxed Boolean, so swipeable can hold null, unlike the fields read
   * with booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "swipeable")

  private val nullableListOfRegionAdapter: JsonAdapter<List<Region>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Region::class.java), emptySet(),
      "regions")

  private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> =
      moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

  /**
   * Reads one JSON object in a single pass, keeping key order free, then checks that the required
   * fields were seen before calling the constructor.
   */
  override fun fromJson(reader: JsonReader): Widget {
    // Required fields start as null so the code can tell an absent key from a present one. The
    // others start at the same defaults the constructor declares.
    var id: String? = null
    var pagination: ContentPage? = null
    var personalized: Boolean = false
    var links: Links? = null
    var images: Map<ImageType, TeaserImage>? = null
    var description: String? = null
    var size: String? = null
    var teasers: List<WidgetTeaser>? = null
    var title: String? = null
    var titleVisible: Boolean = false
    var type: WidgetType? = null
    var userVisibility: UserVisibility = UserVisibility.UNKNOWN
    var compilationType: String? = null
    // Starts at true, matching the data class default. An explicit JSON null later replaces it
    // with null.
    var swipeable: Boolean? = true
    var regions: List<Region>? = null
    var seasonNumber: String? = null
    var withAudiodescription: Boolean = false
    var withOriginalVersion: Boolean = false
    var withOriginalWithSubtitle: Boolean = false
    var withSignLanguage: Boolean = false
    var trackingPiano: TrackingPiano? = null
    var persoRecoType: String? = null

    // beginObject makes a JSON value that is not an object fail before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unlisted key. If a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit null fails here at once. For example, {"id": null} throws unexpectedNull,
        // while an object with no id key throws only after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> pagination = nullableContentPageAdapter.fromJson(reader)

        // A null for a non-null Boolean is rejected rather than left at its default of false.
        2 -> personalized = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("personalized", "personalized", reader)

        3 -> links = nullableLinksAdapter.fromJson(reader)

        4 -> images = nullableMapOfImageTypeTeaserImageAdapter.fromJson(reader)

        5 -> description = nullableStringAdapter.fromJson(reader)

        6 -> size = nullableStringAdapter.fromJson(reader)

        7 -> teasers = listOfWidgetTeaserAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("teasers", "teasers", reader)

        8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        9 -> titleVisible = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("titleVisible", "titleVisible", reader)

        10 -> type = widgetTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        11 -> userVisibility = userVisibilityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userVisibility", "userVisibility", reader)

        12 -> compilationType = nullableStringAdapter.fromJson(reader)

        // This is the only Boolean key whose null is kept. For example, "swipeable": null yields
        // null, not true.
        13 -> swipeable = nullableBooleanAdapter.fromJson(reader)

        14 -> regions = nullableListOfRegionAdapter.fromJson(reader)

        15 -> seasonNumber = nullableStringAdapter.fromJson(reader)

        16 -> withAudiodescription = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("withAudiodescription", "withAudiodescription", reader)

        17 -> withOriginalVersion = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("withOriginalVersion", "withOriginalVersion", reader)

        18 -> withOriginalWithSubtitle = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("withOriginalWithSubtitle", "withOriginalWithSubtitle", reader)

        19 -> withSignLanguage = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("withSignLanguage", "withSignLanguage", reader)

        20 -> trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)

        21 -> persoRecoType = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next key, so unknown
          // keys are tolerated.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left just after this object for whatever
    // encloses it.
    reader.endObject()

    // Named arguments are evaluated in the order written, so the first missing required field
    // reported is checked in the order id, teasers, title, type. For example, JSON with id, title
    // and type but no teasers throws missingProperty for teasers.
    return Widget(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        pagination = pagination,
        personalized = personalized,
        links = links,
        images = images,
        description = description,
        size = size,
        teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titleVisible = titleVisible,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        userVisibility = userVisibility,
        compilationType = compilationType,
        swipeable = swipeable,
        regions = regions,
        seasonNumber = seasonNumber,
        withAudiodescription = withAudiodescription,
        withOriginalVersion = withOriginalVersion,
        withOriginalWithSubtitle = withOriginalWithSubtitle,
        withSignLanguage = withSignLanguage,
        trackingPiano = trackingPiano,
        persoRecoType = persoRecoType
    )
  }

  /**
   * Writes all 22 keys in the same order as options, passing nulls through to the delegates.
   * Whether a null field's key appears in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: Widget?) {
    // This adapter itself accepts only a real Widget; nullable output comes from wrapping it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("pagination")
    nullableContentPageAdapter.toJson(writer, value_.pagination)
    writer.name("personalized")
    booleanAdapter.toJson(writer, value_.personalized)
    writer.name("links")
    nullableLinksAdapter.toJson(writer, value_.links)
    writer.name("images")
    nullableMapOfImageTypeTeaserImageAdapter.toJson(writer, value_.images)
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
    writer.name("type")
    widgetTypeAdapter.toJson(writer, value_.type)
    writer.name("userVisibility")
    userVisibilityAdapter.toJson(writer, value_.userVisibility)
    writer.name("compilationType")
    nullableStringAdapter.toJson(writer, value_.compilationType)
    writer.name("swipeable")
    nullableBooleanAdapter.toJson(writer, value_.swipeable)
    writer.name("regions")
    nullableListOfRegionAdapter.toJson(writer, value_.regions)
    writer.name("seasonNumber")
    nullableStringAdapter.toJson(writer, value_.seasonNumber)
    writer.name("withAudiodescription")
    booleanAdapter.toJson(writer, value_.withAudiodescription)
    writer.name("withOriginalVersion")
    booleanAdapter.toJson(writer, value_.withOriginalVersion)
    writer.name("withOriginalWithSubtitle")
    booleanAdapter.toJson(writer, value_.withOriginalWithSubtitle)
    writer.name("withSignLanguage")
    booleanAdapter.toJson(writer, value_.withSignLanguage)
    writer.name("trackingPiano")
    nullableTrackingPianoAdapter.toJson(writer, value_.trackingPiano)
    writer.name("persoRecoType")
    nullableStringAdapter.toJson(writer, value_.persoRecoType)
    writer.endObject()
  }

  /**
   * 28 is buildString's initial capacity, which equals the length of the result,
   * "GeneratedJsonAdapter(Widget)".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Widget").append(')')
  }
}
