/*
 * Reads and writes LiveNowEventImage as a JSON object in which only contentUrl is required.
 * fromJson collects keys in any order into locals and skips unknown ones. title, text and producer
 * stay null when absent or null, while a null or absent contentUrl throws. writeValue emits all
 * four keys in a fixed order.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveNowEventImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveNowEventImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "producer", "contentUrl")

  /**
   * Both String adapters come from the same Moshi lookup and differ only in declared nullability.
   * The null check in fromJson is what makes contentUrl required.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentUrl")

  override fun toJson(writer: JsonWriter, value: LiveNowEventImage?) {
    writeValue(writer, value)
  }

  override fun fromJson(reader: JsonReader): LiveNowEventImage {
    var title: String? = null
    var text: String? = null
    var producer: String? = null
    var contentUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          producer = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // JSON null fails here immediately, unlike an absent key, which fails only after
          // endObject.
          contentUrl = stringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("contentUrl", "contentUrl", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveNowEventImage(
        title = title,
        text = text,
        producer = producer,
        contentUrl = contentUrl ?: throw Util.missingProperty("contentUrl", "contentUrl", reader)
    )
  }

  /**
   * Writing a null image throws NullPointerException instead of emitting JSON null; nullSafe()
   * handles that case.
   */
  fun writeValue(writer: JsonWriter, value: LiveNowEventImage?) {
    if (value == null) {
      throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("producer")
    nullableStringAdapter.toJson(writer, value.producer)
    writer.name("contentUrl")
    stringAdapter.toJson(writer, value.contentUrl)
    writer.endObject()
  }

  /**
   * 39 matches the length of the text built: 21 for the prefix, 17 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("LiveNowEventImage").append(')')
  }
}
