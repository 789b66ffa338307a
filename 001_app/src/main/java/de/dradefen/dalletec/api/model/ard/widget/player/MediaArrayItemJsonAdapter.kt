/*
 * Converts MediaArrayItem to and from JSON with Moshi, reading the keys _plugin and
 * _mediaStreamArray and handing each value to a nested adapter obtained from the Moshi instance.
 * fromJson collects the values and records in a bitmask which keys appeared. It then builds the
 * object through Kotlin's default-argument constructor, so absent keys fall back to the declared
 * defaults. toJson writes both keys in fixed order.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaArrayItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaArrayItem>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MediaArrayItem").append(')')
  }

  /**
   * selectName returns the position of a matched key here (0 or 1), so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_plugin", "_mediaStreamArray")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "_plugin")

  private val nullableListOfMediaStreamArrayItemAdapter:
      JsonAdapter<List<MediaStreamArrayItem?>?> =
      moshi.adapter<List<MediaStreamArrayItem?>?>(Types.newParameterizedType(List::class.java,
      MediaStreamArrayItem::class.java), emptySet(), "_mediaStreamArray")

  /**
   * The reflective constructor lookup runs once and is cached; the field is volatile so a
   * reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<MediaArrayItem>? = null

  public override fun fromJson(reader: JsonReader): MediaArrayItem {
    var plugin: Int? = null
    var mediaStreamArray: List<MediaStreamArrayItem?>? = null
    // With all bits set, every parameter uses its default; reading a key clears its bit. Example:
    // input with only _plugin gives -1 and -2 = -2, so bit 1 stays set and _mediaStreamArray takes
    // its default.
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
          plugin = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 -> {
          mediaStreamArray = nullableListOfMediaStreamArrayItemAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
      }
    }
    reader.endObject()
    // Bits still set in the mask make the constructor use the default for that parameter.
    val localConstructor: Constructor<MediaArrayItem> = this.constructorRef ?:
        MediaArrayItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        plugin,
        mediaStreamArray,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: MediaArrayItem?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_plugin")
    nullableIntAdapter.toJson(writer, value._plugin)
    writer.name("_mediaStreamArray")
    nullableListOfMediaStreamArrayItemAdapter.toJson(writer, value._mediaStreamArray)
    writer.endObject()
  }
}
