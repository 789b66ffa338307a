/*
 * Reads and writes GeneralContent for Moshi. fromJson walks the object's keys once, matching each
 * against the eight-name table and reading it with the list, String or nullable String adapter.
 * Unknown keys are skipped, and a repeated key overwrites the earlier value. After the object
 * closes, it checks that the seven non-null fields were seen and calls the constructor directly,
 * since no parameter has a default to track. toJson writes the eight properties back in the
 * table's order.
 */
package de.dradefen.dalletec.api.model.daserste

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * `JsonAdapter` for type `GeneralContent`.
 */
internal class GeneralContentJsonAdapter(moshi: Moshi) : JsonAdapter<GeneralContent>() {
  /**
   * The branch numbers in fromJson are positions in this table, so its order and the when branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "copytext", 
      "externalId", 
      "headline", 
      "subHeadline", 
      "id", 
      "teaserHeadlineLong", 
      "teaserTextLong", 
      "type"
      )

  /**
   * Built from a parameterized List type so that each element is read with the Copytext adapter; a
   * JSON null list is rejected, while an empty array gives an empty list.
   */
  private val listOfCopytextAdapter: JsonAdapter<List<Copytext>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Copytext::class.java), emptySet(),
      "copytext")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "externalId")

  /**
   * Same String lookup as stringAdapter; only subHeadline uses it, and its result is kept without
   * a null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subHeadline")

  /**
   * 36 is the exact result length: 21 for the prefix, 14 for GeneralContent and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GeneralContent").append(')')
  }

  override fun fromJson(reader: JsonReader): GeneralContent {
    var copytext: List<Copytext>? = null
    var externalId: String? = null
    var headline: String? = null
    var subHeadline: String? = null
    var id: String? = null
    var teaserHeadlineLong: String? = null
    var teaserTextLong: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> copytext = listOfCopytextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copytext", "copytext", reader)
        1 -> externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId", "externalId", reader)
        2 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline", "headline", reader)
        // subHeadline is the only field that accepts a JSON null or may be absent; it stays null
        // in both cases.
        3 -> subHeadline = nullableStringAdapter.fromJson(reader)
        4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> teaserHeadlineLong = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaserHeadlineLong", "teaserHeadlineLong", reader)
        6 -> teaserTextLong = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaserTextLong", "teaserTextLong", reader)
        7 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The seven required checks run in parameter order, so when several keys are missing, only the
    // first of them in that order is reported.
    return GeneralContent(
        copytext = copytext ?: throw Util.missingProperty("copytext", "copytext", reader),
        externalId = externalId ?: throw Util.missingProperty("externalId", "externalId", reader),
        headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
        subHeadline = subHeadline,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        teaserHeadlineLong = teaserHeadlineLong ?: throw Util.missingProperty("teaserHeadlineLong", "teaserHeadlineLong", reader),
        teaserTextLong = teaserTextLong ?: throw Util.missingProperty("teaserTextLong", "teaserTextLong", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Emits every property, including subHeadline when it is null, subject to the writer's
   * serializeNulls setting; a null value_ is refused.
   */
  override fun toJson(writer: JsonWriter, value_: GeneralContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("copytext")
    listOfCopytextAdapter.toJson(writer, value_.copytext)
    writer.name("externalId")
    stringAdapter.toJson(writer, value_.externalId)
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("subHeadline")
    nullableStringAdapter.toJson(writer, value_.subHeadline)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("teaserHeadlineLong")
    stringAdapter.toJson(writer, value_.teaserHeadlineLong)
    writer.name("teaserTextLong")
    stringAdapter.toJson(writer, value_.teaserTextLong)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
