/*
 * Builds a GuideWidget from JSON whose first member holds an object that maps names to widgets,
 * converting each value with Moshi's Widget adapter and keeping the names in order. All later
 * members of the outer object are ignored, and writing is not supported.
 */
package de.dradefen.dalletec.api.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import logging.Logs
import de.dradefen.dalletec.api.model.ard.widget.GuideWidget
import de.dradefen.dalletec.api.model.ard.widget.Widget

class GuideWidgetDeserializer(private val moshi: Moshi) : JsonAdapter<GuideWidget>() {

  @FromJson
  override fun fromJson(reader: JsonReader): GuideWidget {
    val compilations = mutableListOf<Pair<String, Widget>>()

    reader.beginObject()

    // Only the first entry is read: its name is logged, its object maps names to widgets
    var name = reader.nextName()

    Logs.getInstance().log("name   $name")

    reader.beginObject()
    while (reader.hasNext()) {
      name = reader.nextName()
      // Each value is read into a generic tree and then converted; a null result is dropped rather
      // than added.
      val widget = moshi.adapter(Widget::class.java).fromJsonValue(reader.readJsonValue())
      widget?.let { compilations.add(name to it) }
    }
    reader.endObject()

    // Members after the first are skipped so endObject can close the outer object without error.
    while (reader.hasNext()) {
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()

    // If the inner object is empty, an empty compilations list is returned rather than an error.
    return GuideWidget(compilations)
  }

  @ToJson
  override fun toJson(writer: JsonWriter, value: GuideWidget?) {
    throw UnsupportedOperationException()
  }

}
