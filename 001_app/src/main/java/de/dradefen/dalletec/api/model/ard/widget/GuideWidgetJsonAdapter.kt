/*
 * Converts GuideWidget to and from a JSON object whose only recognised key, compilations, is read
 * and written by a list-of-pairs adapter obtained from Moshi. Reading walks every name in the
 * object, skipping unknown ones, and builds the object only after endObject. Writing emits that
 * single key.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GuideWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<GuideWidget>() {
  /**
   * selectName returns 0 for this one name and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("compilations")

  private val listOfPairOfStringWidgetAdapter: JsonAdapter<List<Pair<String, Widget>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Pair::class.java, String::class.java, Widget::class.java)), emptySet(), "compilations")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GuideWidget").append(')')
      }

  override fun fromJson(reader: JsonReader): GuideWidget {
    var compilations: List<Pair<String, Widget>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once instead of being stored.
        0 -> compilations = listOfPairOfStringWidgetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("compilations", "compilations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without compilations fails only here, after the whole object has been consumed.
    return GuideWidget(
        compilations = compilations ?: throw Util.missingProperty("compilations", "compilations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GuideWidget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing needs no null check for compilations, because the property type is non-null.
    writer.beginObject()
    writer.name("compilations")
    listOfPairOfStringWidgetAdapter.toJson(writer, value_.compilations)
    writer.endObject()
  }
}
