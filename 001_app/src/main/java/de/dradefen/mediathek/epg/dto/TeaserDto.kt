/*
 * Models one programme-guide teaser as parsed from JSON, with nested follow-up teasers of the same
 * type. The broadcast times arrive as ISO 8601 strings. They are parsed into Dates on every access
 * and formatted as Berlin wall-clock time through one shared formatter. programDayMillis derives a
 * day value from programDayDate, or from the current time when that is absent.
 */
package de.dradefen.mediathek.epg.dto

import com.google.gson.internal.bind.util.ISO8601Utils
import com.squareup.moshi.JsonClass
import app.dates.BerlinDates
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class TeaserDto(
    val id: String,
    val followUps: List<TeaserDto>?,
    val binaryFeatures: List<String>?,
    val broadcastedOn: String,
    val broadcastEnd: String,
    val duration: Int,
    val blockDuration: Int?,
    val heightUnits: Int,
    val title: String,
    val live: Boolean?,
    val coreTitle: String,
    val synopsis: String?,
    val subline: String?,
    val maturityContentRating: String?,
    val images: ImageMapDto?,
    val channel: ChannelDto?,
    val isLocal: Boolean?,
    val links: LinkDto?,
    val programDayDate: String?,
    val splitPart: Int = 0,
    val trackingPiano: TrackingPiano? = null,
    val castAndCrew: List<CastAndCrewItemDto>? = null
) {
  val contentId: String
    get() = id

  /**
   * Parsed anew on every read; a malformed string makes ISO8601Utils.parse throw instead of
   * returning null.
   */
  val broadcastedOnDate: Date
    get() = ISO8601Utils.parse(broadcastedOn, ParsePosition(0))

  val broadcastEndDate: Date
    get() = ISO8601Utils.parse(broadcastEnd, ParsePosition(0))

  val programDayMillis: Long
    get() {
      val programDay: Date? = programDayDate?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
      // With no programDayDate, the result depends on the moment of the call and is not fixed per
      // teaser.
      val timeInMillis = programDay?.time ?: BerlinDates.now()
      return BerlinDates.cutoffOf(timeInMillis)
    }

  /**
   * SimpleDateFormat is not thread-safe, so every use of the shared instance locks on it.
   */
  fun formatBroadcastedOn(): String = synchronized(berlinTimeFormat) { berlinTimeFormat.format(broadcastedOnDate) }

  fun formatBroadcastEnd(): String = synchronized(berlinTimeFormat) { berlinTimeFormat.format(broadcastEndDate) }

  companion object {
    /**
     * Formats in Europe/Berlin regardless of the device zone, so 18:30 UTC in summer shows as
     * 20:30.
     */
    private val berlinTimeFormat = SimpleDateFormat("HH:mm").apply {
      timeZone = TimeZone.getTimeZone("Europe/Berlin")
    }
  }
}
