/*
 * Maps LinkDto to and from JSON with a single optional key, target, delegated to a LinkTargetDto
 * adapter from Moshi.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LinkDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target")

  private val nullableLinkTargetDtoAdapter: JsonAdapter<LinkTargetDto?> =
      moshi.adapter(LinkTargetDto::class.java, emptySet(), "target")

  /**
   * Capacity 29 matches the length of the built text.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("LinkDto").append(')')
  }

  override fun fromJson(reader: JsonReader): LinkDto {
    var target: LinkTargetDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here: a missing target and an explicit null both produce a LinkDto with a
        // null target.
        0 -> target = nullableLinkTargetDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkDto(
      target = target
    )
  }

  /**
   * Writes target through the nullable adapter, but a null LinkDto itself throws.
   */
  override fun toJson(writer: JsonWriter, value: LinkDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("target")
    nullableLinkTargetDtoAdapter.toJson(writer, value.target)
    writer.endObject()
  }
}
