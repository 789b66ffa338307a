package de.dradefen.mediathek.epg.dto

import Ma.h0_2
import c3.h
import c3.k_2
import c3.p_2
import c3.s_2
import com.squareup.moshi.internal.Util
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano

class TeaserDetailDtoJsonAdapter(moshi: s_2) : h<TeaserDetailDto>() {
  private val options: k_2.a_2 = k_2.a_2.a("teaser", "trackingPiano")

  private val teaserDtoAdapter: h<TeaserDto> = moshi.f(TeaserDto::class.java, h0_2.f(),
      "teaser")

  private val trackingPianoAdapter: h<TrackingPiano> =
      moshi.f(TrackingPiano::class.java, h0_2.f(), "trackingPiano")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TeaserDetailDto").append(')')
    }

  /**
   * No field has a default, so there is no mask and no reflective constructor.
   */
  override fun b(reader: k_2): TeaserDetailDto {
    var teaser: TeaserDto? = null
    var trackingPiano: TrackingPiano? = null

    reader.h()
    while (reader.t()) {
      when (reader.L0(options)) {
        -1 -> {
          reader.P0()
          reader.Q0()
        }
        0 -> {
          teaser = teaserDtoAdapter.b(reader)
          // A null value for a present key fails here. A missing key fails after the loop at
          // construction.
          if (teaser == null) {
            throw Util.x("teaser", "teaser", reader)
          }
        }
        1 -> {
          trackingPiano = trackingPianoAdapter.b(reader)
          if (trackingPiano == null) {
            throw Util.x("trackingPiano", "trackingPiano", reader)
          }
        }
      }
    }
    reader.n()
    return TeaserDetailDto(
        teaser = teaser ?: throw Util.o("teaser", "teaser", reader),
        trackingPiano = trackingPiano ?: throw Util.o("trackingPiano", "trackingPiano", reader)
    )
  }

  override fun j(writer: p_2, value: TeaserDetailDto?) = writeDetailDto(writer, value)

  /**
   * Null is refused. Both keys are written in declaration order.
   */
  fun writeDetailDto(writer: p_2, value_: TeaserDetailDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.I("teaser")
    teaserDtoAdapter.j(writer, value_.teaser)

    writer.I("trackingPiano")
    trackingPianoAdapter.j(writer, value_.trackingPiano)

    writer.w()
  }
}
