package de.dradefen.mediathek.epg.dto

import Ma.h0_2
import c3.h
import c3.k_2
import c3.p_2
import c3.s_2
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalChannelDtoJsonAdapter(moshi: s_2) : h<LocalChannelDto>() {
  private val options: k_2.a_2 = k_2.a_2.a("id", "name", "crid",
      "localDefault")

  private val stringAdapter: h<String> = moshi.f(String::class.java, h0_2.f(),
      "id")

  private val nullableBooleanAdapter: h<Boolean?> =
      moshi.f(Boolean::class.javaObjectType, h0_2.f(), "localDefault")

  @Volatile
  private var constructorRef: Constructor<LocalChannelDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LocalChannelDto").append(')')
    }

  /**
   * id, name and crid are required. localDefault falls back to false only when its key never
   * appears.
   */
  override fun b(reader: k_2): LocalChannelDto {
    var id: String? = null
    var name: String? = null
    var crid: String? = null
    var localDefault: Boolean? = null
    var mask0 = -1
    reader.h()
    while (reader.t()) {
      when (reader.L0(options)) {
        -1 -> {
          reader.P0()
          reader.Q0()
        }
        0 -> {
          id = stringAdapter.b(reader)
          // A present key with a null value is rejected here. A key that never appears is rejected
          // after the loop.
          if (id == null) {
            throw Util.x("id", "id", reader)
          }
        }
        1 -> {
          name = stringAdapter.b(reader)
          if (name == null) {
            throw Util.x("name", "name", reader)
          }
        }
        2 -> {
          crid = stringAdapter.b(reader)
          if (crid == null) {
            throw Util.x("crid", "crid", reader)
          }
        }
        3 -> {
          localDefault = nullableBooleanAdapter.b(reader)
          // Clearing bit 3 marks localDefault as read, so its default is not applied
          mask0 = mask0 and 0x0008.inv()
        }
      }
    }
    reader.n()
    // mask0 starts as -1 (all bits set). Reading localDefault clears bit 3, giving -1 & ~8 = -9.
    // So -9 means no default is needed and the plain constructor can be used.
    return if (mask0 == -9) {
      LocalChannelDto(
          id = id ?: throw Util.o("id", "id", reader),
          name = name ?: throw Util.o("name", "name", reader),
          crid = crid ?: throw Util.o("crid", "crid", reader),
          localDefault = localDefault
      )
    } else {
      // Any other mask goes to the defaults constructor, which applies localDefault = false. The
      // reflective lookup is cached after the first call. Concurrent first calls may each perform
      // it.
      val localConstructor = this.constructorRef ?:
          LocalChannelDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Boolean::class.javaObjectType, Integer.TYPE, Util.c)
            .also { this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw Util.o("id", "id", reader),
          name ?: throw Util.o("name", "name", reader),
          crid ?: throw Util.o("crid", "crid", reader),
          localDefault,
          mask0,
          null
      )
    }
  }

  override fun j(writer: p_2, value: LocalChannelDto?) = writeDto(writer, value)

  fun writeDto(writer: p_2, value_: LocalChannelDto?) {
    // Null values are refused here rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.I("id")
    stringAdapter.j(writer, value_.id)

    writer.I("name")
    stringAdapter.j(writer, value_.name)

    writer.I("crid")
    stringAdapter.j(writer, value_.crid)

    // localDefault is always written, even when it is null.
    writer.I("localDefault")
    nullableBooleanAdapter.j(writer, value_.localDefault)

    writer.w()
  }
}
