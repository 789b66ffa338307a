/*
 * Converts TeaserDetailDto to and from JSON with Moshi, delegating each field to the adapter Moshi
 * resolves for its type. fromJson reads the keys in any order, skips unknown ones, and rejects a
 * JSON null for either field at once. When the object ends, it fails if either key never appeared.
 * No default handling is needed because neither property has a default value. toJson hands off to
 * writeDetailDto, which writes teaser first and then trackingPiano.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

class TeaserDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TeaserDetailDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("teaser", "trackingPiano")

  private val teaserDtoAdapter: JsonAdapter<TeaserDto> = moshi.adapter(TeaserDto::class.java, emptySet(),
      "teaser")

  private val trackingPianoAdapter: JsonAdapter<TrackingPiano> =
      moshi.adapter(TrackingPiano::class.java, emptySet(), "trackingPiano")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TeaserDetailDto").append(')')
    }

  override fun fromJson(reader: JsonReader): TeaserDetailDto {
    var teaser: TeaserDto? = null
    var trackingPiano: TrackingPiano? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unmatched keys are consumed with their values, which keeps the reader positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          teaser = teaserDtoAdapter.fromJson(reader)
          if (teaser == null) {
            // A null here would otherwise surface only as missingProperty, losing the fact that
            // the key existed.
            throw Util.unexpectedNull("teaser", "teaser", reader)
          }
        }
        1 -> {
          trackingPiano = trackingPianoAdapter.fromJson(reader)
          if (trackingPiano == null) {
            throw Util.unexpectedNull("trackingPiano", "trackingPiano", reader)
          }
        }
      }
    }
    reader.endObject()
    // Both fields are checked after endObject, so an object with only one of the two keys fails
    // here. The same happens for an empty object.
    return TeaserDetailDto(
        teaser = teaser ?: throw Util.missingProperty("teaser", "teaser", reader),
        trackingPiano = trackingPiano ?: throw Util.missingProperty("trackingPiano", "trackingPiano", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TeaserDetailDto?) = writeDetailDto(writer, value)

  fun writeDetailDto(writer: JsonWriter, value_: TeaserDetailDto?) {
    if (value_ == null) {
      // Only non-null values can be written; wrap the adapter with nullSafe() for nullable values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teaser")
    teaserDtoAdapter.toJson(writer, value_.teaser)

    writer.name("trackingPiano")
    trackingPianoAdapter.toJson(writer, value_.trackingPiano)

    writer.endObject()
  }
}
