/*
 * Reads and writes MediaStreamArrayItem as JSON with Moshi, handling only the _stream key, whose
 * list of nullable strings goes through a list adapter from the Moshi instance. fromJson skips
 * every other key and tracks in a one-bit mask whether _stream appeared. It then builds the object
 * through Kotlin's default-argument constructor, which is looked up once and cached.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaStreamArrayItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaStreamArrayItem>() {
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MediaStreamArrayItem").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("_stream")

  private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter<List<String?>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "_stream")

  @Volatile
  private var constructorRef: Constructor<MediaStreamArrayItem>? = null

  public override fun fromJson(reader: JsonReader): MediaStreamArrayItem {
    var stream: List<String?>? = null
    // Bit 0 stands for _stream. Clearing it with and -2 passes the list that was read, while
    // leaving -1 makes the constructor use the default, so an object without _stream gives a null
    // list.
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
          stream = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
      }
    }
    reader.endObject()
    // Bits still set in the mask make the constructor use the default for that parameter.
    val localConstructor: Constructor<MediaStreamArrayItem> = this.constructorRef ?:
        MediaStreamArrayItem::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // The trailing null fills the marker parameter that this constructor signature requires.
    return localConstructor.newInstance(
        stream,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: MediaStreamArrayItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_stream")
    nullableListOfStringAdapter.toJson(writer, value._stream)
    writer.endObject()
  }
}
