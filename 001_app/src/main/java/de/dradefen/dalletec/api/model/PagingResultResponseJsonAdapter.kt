/*
 * Reads and writes PagingResultResponse JSON objects field by field. fromJson matches each name
 * against the options table. It hands the elements array to a list adapter built for the caller's
 * element type and the three numbers to one shared Int adapter. It builds the result only after
 * endObject. toJson writes the same four names in fixed order through those two adapters and
 * rejects a null value instead of writing JSON null.
 */
package de.dradefen.dalletec.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

@Suppress("unused")
class PagingResultResponseJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) : JsonAdapter<PagingResultResponse<T>>() {
  /**
   * Index order must match the when branches in fromJson (0 elements, 1 page, 2 size, 3 total);
   * changing one without the other sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elements", "page", "size", "total")

  /**
   * types[0] is the element type T, so PagingResultResponse<Foo> gets a List<Foo> adapter; the
   * types array must hold at least one entry.
   */
  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "elements")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

  /**
   * A field that appears twice keeps its last value. A field given as JSON null fails immediately,
   * while an absent field fails only after the whole object has been consumed.
   */
  public override fun fromJson(reader: JsonReader): PagingResultResponse<T> {
    var elements: List<T>? = null
    var page: Int? = null
    var size: Int? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> elements = listOfTNullableAnyAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'elements' was null at ${reader.path}")
        1 -> page = intAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'page' was null at ${reader.path}")
        2 -> size = intAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'size' was null at ${reader.path}")
        3 -> total = intAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'total' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required checks run after endObject, so every listed field must have been present somewhere
    // in the object.
    return PagingResultResponse<T>(
        elements = elements ?: throw JsonDataException("Required property 'elements' missing at ${reader.path}"),
        page = page ?: throw JsonDataException("Required property 'page' missing at ${reader.path}"),
        size = size ?: throw JsonDataException("Required property 'size' missing at ${reader.path}"),
        total = total ?: throw JsonDataException("Required property 'total' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: PagingResultResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("elements")
    listOfTNullableAnyAdapter.toJson(writer, value.elements)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("size")
    intAdapter.toJson(writer, value.size)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PagingResultResponse").append(')') }
}
