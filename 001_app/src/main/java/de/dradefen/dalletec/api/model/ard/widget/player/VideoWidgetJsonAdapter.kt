/*
 * Converts JSON objects to and from VideoWidget for Moshi. The constructor gets one delegate
 * adapter per field type from the given Moshi. fromJson matches each key against a fixed name
 * table, reads the value with the matching delegate, and records in a bit mask which defaulted
 * constructor parameters were seen. Once the object closes, it checks the four required fields. It
 * then calls the primary constructor if every defaulted parameter was present, or otherwise a
 * cached reflective constructor that fills the rest with their defaults. toJson writes all twenty
 * properties in a fixed order through the same delegates.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import app.model.MediaCollection as MediaCollectionV6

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

/**
 * `JsonAdapter` for type `VideoWidget`.
 */
internal class VideoWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<VideoWidget>() {
  @Volatile
  private var constructorRef: Constructor<VideoWidget>? = null

  /**
   * Key table for selectName: a key's position here is its branch number in fromJson. Reordering
   * or inserting a name means renumbering those branches and, for defaulted fields, their mask
   * bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "title", 
      "blockedByFsk", 
      "isChildContent", 
      "isFamilyFriendly", 
      "image", 
      "synopsis", 
      "links", 
      "show", 
      "broadcastedOn", 
      "availableTo", 
      "personalized", 
      "duration", 
      "playtime", 
      "publicationService", 
      "maturityContentRating", 
      "targetLink", 
      "mediaCollection", 
      "relates", 
      "trackingPiano"
      )

  /**
   * Shared by the non-null String fields id and title; a null it returns is rejected at each call
   * site with unexpectedNull, not by the adapter itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Boolean::class.java is the primitive boolean class, used for the non-null blockedByFsk; the
   * nullable Boolean fields use the boxed object type below so that a JSON null can come back.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "blockedByFsk")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isChildContent")

  private val nullableTeaserImageAdapter: JsonAdapter<TeaserImage?> =
      moshi.adapter(TeaserImage::class.java, emptySet(), "image")

  /**
   * Same String lookup as stringAdapter, but its results are stored without a null check; it
   * serves synopsis, broadcastedOn, availableTo, maturityContentRating and targetLink.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "synopsis")

  private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(),
      "links")

  private val nullableTeaserShowAdapter: JsonAdapter<TeaserShow?> =
      moshi.adapter(TeaserShow::class.java, emptySet(), "show")

  /**
   * Boxed Long, so duration and playtime can hold a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "duration")

  private val nullablePublisherAdapter: JsonAdapter<Publisher?> =
      moshi.adapter(Publisher::class.java, emptySet(), "publicationService")

  private val nullableMediaCollectionV6Adapter: JsonAdapter<MediaCollectionV6?> =
      moshi.adapter(MediaCollectionV6::class.java, emptySet(), "mediaCollection")

  /**
   * Built from a parameterized List type so that each element is read with the WidgetTeaser
   * adapter; a plain class literal would lose the element type.
   */
  private val nullableListOfWidgetTeaserAdapter: JsonAdapter<List<WidgetTeaser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WidgetTeaser::class.java),
      emptySet(), "relates")

  private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> =
      moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

  /**
   * Capacity 33 is the exact result length: 21 characters of prefix, 11 for VideoWidget and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VideoWidget").append(')')
  }

  /**
   * Every local starts as null, so after the loop null means either an absent key or a JSON null;
   * only for defaulted fields does the mask tell these apart. A repeated key overwrites the
   * earlier value.
   */
  override fun fromJson(reader: JsonReader): VideoWidget {
    var id: String? = null
    var title: String? = null
    var blockedByFsk: Boolean? = null
    var isChildContent: Boolean? = null
    var isFamilyFriendly: Boolean? = null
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
    var mediaCollection: MediaCollectionV6? = null
    var relates: List<WidgetTeaser>? = null
    var trackingPiano: TrackingPiano? = null
    // Starts with all 32 bits set. Each defaulted field clears the bit at its options index when
    // its key is read, for example image at index 5 clears 32. This happens even when the value is
    // null, so an explicit null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field throws at once on an explicit null; a key that never appears is caught
        // only after endObject, by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> blockedByFsk = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "blockedByFsk", "blockedByFsk", reader)
        3 -> {
          isChildContent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          isFamilyFriendly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          image = nullableTeaserImageAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          synopsis = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        // links is the fourth required field, so like id, title and blockedByFsk it clears no mask
        // bit.
        7 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        8 -> {
          show = nullableTeaserShowAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          broadcastedOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          availableTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          personalized = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          duration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          playtime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          publicationService = nullablePublisherAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          maturityContentRating = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        // targetLink clears no bit (65536 stays set), so it is not among the defaulted parameters
        // the mask tracks; an absent key passes null into either constructor.
        16 -> targetLink = nullableStringAdapter.fromJson(reader)
        17 -> {
          mediaCollection = nullableMediaCollectionV6Adapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          relates = nullableListOfWidgetTeaserAdapter.fromJson(reader)
          mask0 = mask0 and 262144.inv()
        }
        19 -> {
          trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
          mask0 = mask0 and 524288.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops an unknown key together with its whole value, nested objects included, so extra
          // fields in the payload are ignored.
          reader.skipValue()
        }
      }
    }
    // The object is closed before any missing-field check, so a missing required key is reported
    // only after the whole object has been consumed.
    reader.endObject()
    // -982905 is -1 with the fifteen defaulted bits cleared:
    // 8+16+32+64+256+512+1024+2048+4096+8192+16384+32768+131072+262144+524288 = 982904, and -1 -
    // 982904 = -982905. Any absent defaulted key leaves its bit set and sends control to the
    // reflective branch.
    if (mask0 == -982905) {
      // All parameters with defaults are set, invoke the constructor directly
      return VideoWidget(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          blockedByFsk = blockedByFsk ?: throw Util.missingProperty("blockedByFsk",
              "blockedByFsk", reader),
          isChildContent = isChildContent,
          isFamilyFriendly = isFamilyFriendly,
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
          trackingPiano = trackingPiano
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<VideoWidget> = this.constructorRef ?:
          VideoWidget::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          TeaserImage::class.java,
          String::class.java,
          Links::class.java,
          TeaserShow::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Publisher::class.java,
          String::class.java,
          String::class.java,
          MediaCollectionV6::class.java,
          List::class.java,
          TrackingPiano::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The parameter types looked up above must match VideoWidget's constructor exactly, with
      // blockedByFsk as primitive boolean, followed by an Int mask and the marker type; otherwise
      // getDeclaredConstructor throws NoSuchMethodException. Set bits in mask0 tell the
      // constructor which parameters to replace with their defaults, and null fills the marker
      // slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          blockedByFsk ?: throw Util.missingProperty("blockedByFsk", "blockedByFsk", reader),
          isChildContent,
          isFamilyFriendly,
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
          trackingPiano,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in options order, null ones included; whether a null is emitted or
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VideoWidget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("blockedByFsk")
    booleanAdapter.toJson(writer, value_.blockedByFsk)
    writer.name("isChildContent")
    nullableBooleanAdapter.toJson(writer, value_.isChildContent)
    writer.name("isFamilyFriendly")
    nullableBooleanAdapter.toJson(writer, value_.isFamilyFriendly)
    writer.name("image")
    nullableTeaserImageAdapter.toJson(writer, value_.image)
    writer.name("synopsis")
    nullableStringAdapter.toJson(writer, value_.synopsis)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("show")
    nullableTeaserShowAdapter.toJson(writer, value_.show)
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
    writer.name("maturityContentRating")
    nullableStringAdapter.toJson(writer, value_.maturityContentRating)
    writer.name("targetLink")
    nullableStringAdapter.toJson(writer, value_.targetLink)
    writer.name("mediaCollection")
    nullableMediaCollectionV6Adapter.toJson(writer, value_.mediaCollection)
    writer.name("relates")
    nullableListOfWidgetTeaserAdapter.toJson(writer, value_.relates)
    writer.name("trackingPiano")
    nullableTrackingPianoAdapter.toJson(writer, value_.trackingPiano)
    writer.endObject()
  }
}
