/*
 * Converts watchlists between JSON objects and WatchlistResource values with Moshi, and reading
 * requires all six fields to be present and non-null. Reading walks the object once. It matches
 * each key by index against a fixed option table and hands each value to a shared String adapter
 * or to the items list adapter. Writing emits the same six keys in a fixed order through those
 * same delegate adapters. Unknown keys are skipped, so extra fields in the input do not cause a
 * failure.
 */
package de.dradefen.dalletec.api.model.personalization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WatchlistResourceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WatchlistResource>() {
  /**
   * The order here matters, because selectName returns the matched position (0 for "created"
   * through 5 for "userId") and the when branches in fromJson rely on that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created", "modified", "id", "items", "title", "userId")

  /**
   * This single String adapter is reused for created, modified, id, title and userId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "created")

  /**
   * Each element of the items list is handled by whatever adapter Moshi supplies for
   * WatchlistItemResource.
   */
  private val listOfWatchlistItemResourceAdapter: JsonAdapter<List<WatchlistItemResource>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WatchlistItemResource::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): WatchlistResource {
    // The locals start as null so that a key absent from the input can be detected after the loop,
    // while an explicit JSON null already throws inside its branch.
    var created: String? = null
    var modified: String? = null
    var id: String? = null
    var items: List<WatchlistItemResource>? = null
    var title: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier local, so {"id":"a","id":"b"} yields id "b".
      when (reader.selectName(options)) {
        0 -> created = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'created' was null at ${reader.path}")
        1 -> modified = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'modified' was null at ${reader.path}")
        2 -> id = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        3 -> items = listOfWatchlistItemResourceAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'items' was null at ${reader.path}")
        4 -> title = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
        5 -> userId = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'userId' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the six keys that never appeared throws here, reporting reader.path.
    return WatchlistResource(
        created = created ?:
            throw JsonDataException("Required property 'created' missing at ${reader.path}"),
        modified = modified ?:
            throw JsonDataException("Required property 'modified' missing at ${reader.path}"),
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        items = items ?:
            throw JsonDataException("Required property 'items' missing at ${reader.path}"),
        title = title ?:
            throw JsonDataException("Required property 'title' missing at ${reader.path}"),
        userId = userId ?:
            throw JsonDataException("Required property 'userId' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: WatchlistResource?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they had in the input.
    writer.beginObject()
    writer.name("created")
    stringAdapter.toJson(writer, value.created)
    writer.name("modified")
    stringAdapter.toJson(writer, value.modified)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("items")
    listOfWatchlistItemResourceAdapter.toJson(writer, value.items)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WatchlistResource)"
}
