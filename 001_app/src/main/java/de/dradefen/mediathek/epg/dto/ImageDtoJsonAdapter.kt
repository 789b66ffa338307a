/*
 * Maps ImageDto to and from a JSON object holding one required string, src, using a String adapter
 * obtained from Moshi.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ImageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("src")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "src")

  /**
   * Capacity 30 is the exact length of the text built.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImageDto").append(')')
  }

  /**
   * Unknown keys are skipped, and if src appears twice the last value wins. An explicit null
   * throws during the loop, while an absent key throws after endObject.
   */
  override fun fromJson(reader: JsonReader): ImageDto {
    var src: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          src = stringAdapter.fromJson(reader)
          if (src == null) throw Util.unexpectedNull("src", "src", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageDto(
      src = src ?: throw Util.missingProperty("src", "src", reader)
    )
  }

  /**
   * Null is rejected instead of written; callers that need null must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ImageDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("src")
    stringAdapter.toJson(writer, value.src)
    writer.endObject()
  }
}
