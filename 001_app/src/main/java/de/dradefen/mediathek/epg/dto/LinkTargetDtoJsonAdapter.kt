/*
 * Maps LinkTargetDto to and from a JSON object with four required string keys: partner, title,
 * type and urlId. fromJson collects them in any key order, skipping unknown keys, and then builds
 * the object. toJson writes them back in the fixed order above.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkTargetDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkTargetDto>() {
  /**
   * The indices 0 to 3 returned by selectName follow this order and must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partner", "title", "type",
      "urlId")

  /**
   * One String adapter serves all four properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "partner")

  /**
   * Capacity 35 is exactly the length of the built text.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LinkTargetDto").append(')')
  }

  /**
   * A null value for any key throws during the loop. Absent keys throw after endObject and are
   * checked partner first, so only the first missing one is reported.
   */
  override fun fromJson(reader: JsonReader): LinkTargetDto {
    var partner: String? = null
    var title: String? = null
    var type: String? = null
    var urlId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          partner = stringAdapter.fromJson(reader)
          if (partner == null) throw Util.unexpectedNull("partner", "partner", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) throw Util.unexpectedNull("type", "type", reader)
        }
        3 -> {
          urlId = stringAdapter.fromJson(reader)
          if (urlId == null) throw Util.unexpectedNull("urlId", "urlId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects or arrays under an unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkTargetDto(
      partner = partner ?: throw Util.missingProperty("partner", "partner", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      urlId = urlId ?: throw Util.missingProperty("urlId", "urlId", reader)
    )
  }

  /**
   * A null value throws NullPointerException instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: LinkTargetDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("partner")
    stringAdapter.toJson(writer, value.partner)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("urlId")
    stringAdapter.toJson(writer, value.urlId)
    writer.endObject()
  }
}
