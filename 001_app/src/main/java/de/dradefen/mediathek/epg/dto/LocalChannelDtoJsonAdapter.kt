/*
 * Converts LocalChannelDto to and from JSON with Moshi. fromJson reads the object's keys in one
 * pass, matches each against options by index, and keeps the values in local variables. It also
 * records in a bit mask whether the defaulted property appeared. The mask then picks between the
 * plain constructor and Kotlin's defaults-aware constructor, which is looked up by reflection on
 * first need and then cached. toJson hands off to writeDto, which writes the four keys in a fixed
 * order.
 */
package de.dradefen.mediathek.epg.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalChannelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocalChannelDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "crid",
      "localDefault")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "localDefault")

  /**
   * Filled lazily by fromJson. If two threads race, each looks up the same constructor, so either
   * stored value works.
   */
  @Volatile
  private var constructorRef: Constructor<LocalChannelDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LocalChannelDto").append(')')
    }

  override fun fromJson(reader: JsonReader): LocalChannelDto {
    var id: String? = null
    var name: String? = null
    var crid: String? = null
    var localDefault: Boolean? = null
    // All bits set means no defaulted property has been read yet. Only bit 3, for localDefault, is
    // ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped with their values, so extra fields in the feed do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // A key present with JSON null is an error for the three required strings, while a
            // missing key is caught later by missingProperty.
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          crid = stringAdapter.fromJson(reader)
          if (crid == null) {
            throw Util.unexpectedNull("crid", "crid", reader)
          }
        }
        3 -> {
          localDefault = nullableBooleanAdapter.fromJson(reader)
          // Clearing bit 3 marks localDefault as read, so its default is not applied
          mask0 = mask0 and 0x0008.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared is -9, so this branch runs only when localDefault was present. An
    // explicit JSON null is then passed through as null rather than replaced by false.
    return if (mask0 == -9) {
      LocalChannelDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          crid = crid ?: throw Util.missingProperty("crid", "crid", reader),
          localDefault = localDefault
      )
    } else {
      // The synthetic constructor takes the mask and a marker after the real parameters. Finding
      // it once avoids a reflection lookup on every parse.
      val localConstructor = this.constructorRef ?:
          LocalChannelDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      // The mask still has bit 3 set here, so Kotlin's default of false is applied to localDefault
      // and the null passed in is ignored.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          crid ?: throw Util.missingProperty("crid", "crid", reader),
          localDefault,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LocalChannelDto?) = writeDto(writer, value)

  fun writeDto(writer: JsonWriter, value_: LocalChannelDto?) {
    if (value_ == null) {
      // The adapter writes only non-null values. Callers that may hold null must wrap it with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("name")
    stringAdapter.toJson(writer, value_.name)

    writer.name("crid")
    stringAdapter.toJson(writer, value_.crid)

    writer.name("localDefault")
    nullableBooleanAdapter.toJson(writer, value_.localDefault)

    writer.endObject()
  }
}
