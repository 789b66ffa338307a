/*
 * Maps WatchlistItemResource to and from a two-field JSON object through one shared String
 * adapter. fromJson reads names in any order, skips unknown ones and rejects null or missing
 * values. toJson writes added then itemCrid.
 */
package de.dradefen.dalletec.api.model.personalization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class WatchlistItemResourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<WatchlistItemResource>() {
  /**
   * Index 0 is added and index 1 is itemCrid, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("added", "itemCrid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "added")

  /**
   * For {"itemCrid":"c","added":"a"}, names arrive in reverse order but still land in the right
   * locals, because selectName returns the table index rather than the position in the input.
   */
  public override fun fromJson(reader: JsonReader): WatchlistItemResource {
    var added: String? = null
    var itemCrid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> added = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'added' was null at ${reader.path}")
        1 -> itemCrid = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'itemCrid' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WatchlistItemResource(
        added = added ?: throw JsonDataException("Required property 'added' missing at ${reader.path}"),
        itemCrid = itemCrid ?: throw JsonDataException("Required property 'itemCrid' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: WatchlistItemResource?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("added")
    stringAdapter.toJson(writer, value.added)
    writer.name("itemCrid")
    stringAdapter.toJson(writer, value.itemCrid)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("WatchlistItemResource").append(')') }
}
