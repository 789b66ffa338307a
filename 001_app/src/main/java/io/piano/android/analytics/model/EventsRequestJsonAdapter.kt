/*
 * Converts EventsRequest to and from a JSON object keyed by "events", handing the string list to a
 * Moshi adapter obtained with the Raw qualifier. Reading gathers error messages in a set and
 * throws them as one JsonDataException joined by newlines, while unknown keys are skipped. Writing
 * rejects a null request and emits only the events field.
 */
package io.piano.android.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.KotlinNullPointerException

internal class EventsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventsRequest>() {
  /**
   * selectName returns 0 for "events" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  private val listOfNullableEAtRawJsonAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(Raw()), "events")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("EventsRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): EventsRequest {
    var events: List<String>? = null
    var errors_ = emptySet<String?>()
    var error_mask0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // Skipping the value keeps the reader aligned on the next key.
        reader.skipValue()
      }
      0 -> {
        events = listOfNullableEAtRawJsonAdapter.fromJson(reader)
        if (events == null) {
          errors_ = errors_ + Util.unexpectedNull("events", "events", reader).message
          // Bit 0 records an explicit JSON null so the check after endObject does not also report
          // the field as missing.
          error_mask0 = error_mask0 or 0x1
        }
      }
      }
    }
    reader.endObject()
    if (events == null && error_mask0 == 0) {
      errors_ = errors_ + Util.missingProperty("events", "events", reader).message
    }
    // An empty set implies events was read non-null, since each null path adds a message.
    if (errors_.size > 0) {
      throw JsonDataException(errors_.joinToString("\n"))
    } else {
      return EventsRequest(
          events = events
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EventsRequest?) {
    if (value == null) {
      throw KotlinNullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfNullableEAtRawJsonAdapter.toJson(writer, value.events)
    writer.endObject()
  }
}
