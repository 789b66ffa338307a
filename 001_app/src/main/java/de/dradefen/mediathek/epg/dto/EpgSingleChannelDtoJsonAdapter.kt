/*
 * Converts EpgSingleChannelDto to and from JSON for Moshi, using delegate adapters taken from the
 * Moshi instance at construction. fromJson matches keys to options by index, skips unknown keys,
 * and checks the required fields after endObject. A bitmask records whether trackingPiano, the
 * only defaulted property, was read. If it was, the primary constructor runs; otherwise a cached
 * default-arguments constructor lets Kotlin apply the default. toJson writes all five properties
 * in declaration order.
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

public class EpgSingleChannelDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpgSingleChannelDto>() {
  /**
   * The position of each name is the index selectName returns, so this order must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "crid", "timeSlots",
      "localChannelList", "trackingPiano")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfListOfTeaserDtoAdapter: JsonAdapter<List<List<TeaserDto>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, TeaserDto::class.java)), emptySet(),
      "timeSlots")

  private val nullableListOfLocalChannelDtoAdapter: JsonAdapter<List<LocalChannelDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalChannelDto::class.java),
      emptySet(), "localChannelList")

  private val nullableTrackingPianoAdapter: JsonAdapter<TrackingPiano?> =
      moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

  /**
   * Looked up on the first read that takes the defaults path and reused after that; threads that
   * race at worst both do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EpgSingleChannelDto>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EpgSingleChannelDto").append(')')
  }

  override fun fromJson(reader: JsonReader): EpgSingleChannelDto {
    var id: String? = null
    var crid: String? = null
    var timeSlots: List<List<TeaserDto>>? = null
    var localChannelList: List<LocalChannelDto>? = null
    var trackingPiano: TrackingPiano? = null

    reader.beginObject()
    // All bits start set. Bit 4 stands for trackingPiano, the fifth constructor parameter, and is
    // cleared once its key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required string fails at once, while a missing key fails
          // only after endObject.
          if (id == null) throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          crid = stringAdapter.fromJson(reader)
          if (crid == null) throw Util.unexpectedNull("crid", "crid", reader)
        }
        2 -> {
          timeSlots = listOfListOfTeaserDtoAdapter.fromJson(reader)
          if (timeSlots == null) throw Util.unexpectedNull("timeSlots", "timeSlots", reader)
        }
        // Nullable and without a default, so an absent key and an explicit null both just leave it
        // null.
        3 -> localChannelList = nullableListOfLocalChannelDtoAdapter.fromJson(reader)
        4 -> {
          trackingPiano = nullableTrackingPianoAdapter.fromJson(reader)
          // Cleared even when the value read is null, so an explicit null counts as supplied.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with trackingPiano present, -1 and 0xffffffef gives 0xffffffef and the primary
    // constructor runs; without it, mask0 stays -1 and the defaults path is taken.
    if (mask0 == 0xffffffef.toInt()) {
      return EpgSingleChannelDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        crid = crid ?: throw Util.missingProperty("crid", "crid", reader),
        timeSlots = timeSlots ?: throw Util.missingProperty("timeSlots", "timeSlots", reader),
        localChannelList = localChannelList,
        trackingPiano = trackingPiano
      )
    } else {
      val localConstructor: Constructor<EpgSingleChannelDto> = this.constructorRef ?:
          EpgSingleChannelDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, List::class.java, TrackingPiano::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to default, and the trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          crid ?: throw Util.missingProperty("crid", "crid", reader),
          timeSlots ?: throw Util.missingProperty("timeSlots", "timeSlots", reader),
          localChannelList,
          trackingPiano,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EpgSingleChannelDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("crid")
    stringAdapter.toJson(writer, value.crid)
    writer.name("timeSlots")
    listOfListOfTeaserDtoAdapter.toJson(writer, value.timeSlots)
    writer.name("localChannelList")
    nullableListOfLocalChannelDtoAdapter.toJson(writer, value.localChannelList)
    writer.name("trackingPiano")
    nullableTrackingPianoAdapter.toJson(writer, value.trackingPiano)
    writer.endObject()
  }
}
