/*
 * Reads and writes LiveNowChannel as a JSON object whose four keys are all required and non-null.
 * fromJson reads keys in any order into locals, skips unknown ones, and builds the channel once
 * the object closes. writeValue emits the keys in a fixed order. One string adapter serves id,
 * dvbId and name, and the events go through a List<LiveNowEvent> adapter obtained from Moshi.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LiveNowChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveNowChannel>() {
  /**
   * Indexes 0 to 3 here are the case labels in fromJson, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "dvbId", "name", "events")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfLiveNowEventAdapter: JsonAdapter<List<LiveNowEvent>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      LiveNowEvent::class.java), emptySet(), "events")

  override fun toJson(writer: JsonWriter, value: LiveNowChannel?) {
    writeValue(writer, value)
  }

  override fun fromJson(reader: JsonReader): LiveNowChannel {
    var id: String? = null
    var dvbId: String? = null
    var name: String? = null
    var events: List<LiveNowEvent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws at once rather than waiting for the end of the object.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          dvbId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dvbId", "dvbId",
              reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        3 -> {
          events = listOfLiveNowEventAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("events", "events", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws a missing-property JsonDataException here, after the object
    // has been fully consumed. For example, an object holding only id and name fails on dvbId.
    return LiveNowChannel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        dvbId = dvbId ?: throw Util.missingProperty("dvbId", "dvbId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  /**
   * A null channel throws NullPointerException; wrap the adapter with nullSafe() when nulls must
   * be written.
   */
  fun writeValue(writer: JsonWriter, value: LiveNowChannel?) {
    if (value == null) {
      throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("dvbId")
    stringAdapter.toJson(writer, value.dvbId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("events")
    listOfLiveNowEventAdapter.toJson(writer, value.events)
    writer.endObject()
  }

  /**
   * 36 is the exact length of the text built: 21 characters of prefix, 14 of class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("LiveNowChannel").append(')')
  }
}
