/*
 * Reads and writes MediaCollectionEmbedded as JSON with Moshi, matching seven underscore-prefixed
 * keys and passing each value to a nested adapter from the Moshi instance. No parameter has a
 * default, so this adapter uses no mask and no reflective constructor. Every field starts as null
 * and the primary constructor is called directly, so a missing key simply yields null. toJson
 * emits the same seven keys in fixed order.
 */
package de.dradefen.dalletec.api.model.ard.widget.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class MediaCollectionEmbeddedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaCollectionEmbedded>() {
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MediaCollectionEmbedded").append(')')
  }

  /**
   * Positions 0 to 6 are the indices matched in the when in fromJson; reordering these names
   * without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_type", "_isLive", "_duration",
      "_previewImage", "_subtitleUrl", "_mediaArray", "_alternativeMediaArray")

  /**
   * This one string adapter is shared by _type, _previewImage and _subtitleUrl; the _type label is
   * only the name passed to the lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "_type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "_isLive")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "_duration")

  private val nullableListOfMediaArrayItemAdapter: JsonAdapter<List<MediaArrayItem?>?> =
      moshi.adapter<List<MediaArrayItem?>?>(Types.newParameterizedType(List::class.java,
      MediaArrayItem::class.java), emptySet(), "_mediaArray")

  private val nullableListOfAlternativeMediaItemAdapter:
      JsonAdapter<List<AlternativeMediaItem?>?> =
      moshi.adapter<List<AlternativeMediaItem?>?>(Types.newParameterizedType(List::class.java,
      AlternativeMediaItem::class.java), emptySet(), "_alternativeMediaArray")

  public override fun fromJson(reader: JsonReader): MediaCollectionEmbedded {
    var type: String? = null
    var isLive: Boolean? = null
    var duration: Int? = null
    var previewImage: String? = null
    var subtitleUrl: String? = null
    var mediaArray: List<MediaArrayItem?>? = null
    var alternativeMediaArray: List<AlternativeMediaItem?>? = null
    reader.beginObject()
    // If a key repeats in the input, it is read again and the later value replaces the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> isLive = nullableBooleanAdapter.fromJson(reader)
        2 -> duration = nullableIntAdapter.fromJson(reader)
        3 -> previewImage = nullableStringAdapter.fromJson(reader)
        4 -> subtitleUrl = nullableStringAdapter.fromJson(reader)
        5 -> mediaArray = nullableListOfMediaArrayItemAdapter.fromJson(reader)
        6 -> alternativeMediaArray = nullableListOfAlternativeMediaItemAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Keys that never appeared leave their locals null, which the nullable parameters accept
    // without any default.
    return MediaCollectionEmbedded(
      _type = type,
      _isLive = isLive,
      _duration = duration,
      _previewImage = previewImage,
      _subtitleUrl = subtitleUrl,
      _mediaArray = mediaArray,
      _alternativeMediaArray = alternativeMediaArray,
    )
  }

  /**
   * Null fields are still handed to the nested adapters; whether they appear in the output depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: MediaCollectionEmbedded?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_type")
    nullableStringAdapter.toJson(writer, value._type)
    writer.name("_isLive")
    nullableBooleanAdapter.toJson(writer, value._isLive)
    writer.name("_duration")
    nullableIntAdapter.toJson(writer, value._duration)
    writer.name("_previewImage")
    nullableStringAdapter.toJson(writer, value._previewImage)
    writer.name("_subtitleUrl")
    nullableStringAdapter.toJson(writer, value._subtitleUrl)
    writer.name("_mediaArray")
    nullableListOfMediaArrayItemAdapter.toJson(writer, value._mediaArray)
    writer.name("_alternativeMediaArray")
    nullableListOfAlternativeMediaItemAdapter.toJson(writer, value._alternativeMediaArray)
    writer.endObject()
  }
}
