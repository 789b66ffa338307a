/*
 * Converts ConsumeProgressResource to and from a JSON object with four required fields. fromJson
 * collects each recognised value into a nullable local, skipping unknown names together with their
 * values. It then builds the object, failing on any field that never appeared. One String adapter
 * serves the three text fields and one Int adapter serves position. toJson emits consumeDate,
 * itemCrid, position and userId in that order.
 */
package de.dradefen.dalletec.api.model.personalization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ConsumeProgressResourceJsonAdapter(moshi: Moshi) : JsonAdapter<ConsumeProgressResource>() {
  /**
   * Positions 0 to 3 here are the branch numbers used in fromJson, so names and branches must stay
   * in step.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("consumeDate", "itemCrid", "position", "userId")

  /**
   * Shared by consumeDate, itemCrid and userId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "consumeDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  /**
   * Example: {"consumeDate":"d","x":{},"itemCrid":"c","position":3,"userId":"u"} skips x via the
   * -1 branch and yields position 3. Dropping userId from that input passes the loop but throws at
   * construction. "position":null throws inside the loop.
   */
  public override fun fromJson(reader: JsonReader): ConsumeProgressResource {
    var consumeDate: String? = null
    var itemCrid: String? = null
    var position: Int? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> consumeDate = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'consumeDate' was null at ${reader.path}")
        1 -> itemCrid = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'itemCrid' was null at ${reader.path}")
        2 -> position = intAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'position' was null at ${reader.path}")
        3 -> userId = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'userId' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis throw turns a field that never appeared into a JsonDataException rather than a
    // Kotlin null error.
    return ConsumeProgressResource(
        consumeDate = consumeDate
            ?: throw JsonDataException("Required property 'consumeDate' missing at ${reader.path}"),
        itemCrid = itemCrid ?: throw JsonDataException("Required property 'itemCrid' missing at ${reader.path}"),
        position = position ?: throw JsonDataException("Required property 'position' missing at ${reader.path}"),
        userId = userId ?: throw JsonDataException("Required property 'userId' missing at ${reader.path}")
    )
  }

  /**
   * Writing a null value needs a nullSafe() wrapper around this adapter.
   */
  public override fun toJson(writer: JsonWriter, value: ConsumeProgressResource?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consumeDate")
    stringAdapter.toJson(writer, value.consumeDate)
    writer.name("itemCrid")
    stringAdapter.toJson(writer, value.itemCrid)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ConsumeProgressResource").append(')') }
}
