/*
 * Converts MediaCollection to and from JSON with Moshi using the keys embedded and href. The
 * embedded object is parsed by the MediaCollectionEmbedded adapter fetched from the Moshi
 * instance, and href by a string adapter. fromJson records which keys are present in a bitmask and
 * passes it to Kotlin's default-argument constructor. That constructor is found once by
 * reflection, so absent keys keep their declared null defaults.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaCollectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaCollection>() {
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MediaCollection").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("embedded", "href")

  private val nullableMediaCollectionEmbeddedAdapter: JsonAdapter<MediaCollectionEmbedded?> =
      moshi.adapter(MediaCollectionEmbedded::class.java, emptySet(), "embedded")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "href")

  @Volatile
  private var constructorRef: Constructor<MediaCollection>? = null

  public override fun fromJson(reader: JsonReader): MediaCollection {
    var embedded: MediaCollectionEmbedded? = null
    var href: String? = null
    // Starts with every bit set; bit 0 stands for embedded and bit 1 for href. Example: input with
    // only href gives -1 and -3 = -3, leaving bit 0 set so embedded falls back to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          embedded = nullableMediaCollectionEmbeddedAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null is passed instead of the default;
          // here the two are the same.
          mask0 = mask0 and -2
        }
        1 -> {
          href = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
      }
    }
    reader.endObject()
    // Bits still set in the mask make the constructor use the default for that parameter.
    val localConstructor: Constructor<MediaCollection> = this.constructorRef ?:
        MediaCollection::class.java.getDeclaredConstructor(MediaCollectionEmbedded::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        embedded,
        href,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: MediaCollection?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("embedded")
    nullableMediaCollectionEmbeddedAdapter.toJson(writer, value.embedded)
    writer.name("href")
    nullableStringAdapter.toJson(writer, value.href)
    writer.endObject()
  }
}
