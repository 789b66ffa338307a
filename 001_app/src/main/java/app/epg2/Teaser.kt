/*
 * Represents one programme guide entry built from a TeaserDto by fromDto, which converts durations
 * from seconds to minutes, computes live progress and assembles the labels. Display values such as
 * the formatted date, the video flag and the rich details text are computed once at construction.
 * getTeaserSize turns the duration into a TeaserSize. Every instance shares the companion's single
 * date formatter.
 */
package app.epg2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.mediathek.epg.dto.CastAndCrewItemDto
import de.dradefen.mediathek.epg.dto.TeaserDto
import media.streams.RatingMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Teaser(
    val entryId: String,
    val title: String,
    val minutes: Int,
    val blockMinutes: Int?,
    override val heightUnits: Int,
    val isLive: Boolean = false,
    val progress: Float = 0f,
    val labels: List<String> = listOf(),
    val subline: String? = null,
    val synopsis: String? = null,
    val startTime: String,
    val endTime: String,
    val broadcastDate: Date,
    val imageUrl: String?,
    val localChannelName: String?,
    val channelInfo: ChannelInfo,
    val isLocal: Boolean,
    val followUps: Int,
    val videoLink: String?,
    val split: TeaserSplit,
    val castAndCrew: List<CastAndCrewItemDto>?,
    val trackingPiano: TrackingPiano?,
    val trackingTeaserPosition: Int,
    val trackingWidgetPosition: Int,
    val widgetTrackingPiano: TrackingPiano?,
    override val ignoreX: Boolean = false,
    override val ignoreY: Boolean = false,
) : EpgItem {

    val hasVideo = isLive || videoLink != null
    /**
     * SimpleDateFormat keeps mutable state and this instance is shared by all teasers, so each
     * call holds its lock.
     */
    val formattedDate = synchronized(dateFormat) { dateFormat.format(broadcastDate) }
    val hasLocalChannelName = isLocal && localChannelName != null
    val startsAt2015: Boolean = startTime == "20:15"

    /**
     * Without cast or crew this is the plain synopsis, or null. Otherwise " | " in the synopsis
     * becomes a line break, followed by bold sections of "role: name" lines.
     */
    val details: AnnotatedString? = if (castAndCrew.isNullOrEmpty()) {
        synopsis?.let {
            AnnotatedString(it)
        }
    } else {
        val builder = AnnotatedString.Builder(synopsis
            ?.replace(" | ", "\n") ?: "")
        // Only entries whose type is exactly "cast" go under Besetzung; every other type is listed
        // under Mitwirkende.
        val (cast, crew) = castAndCrew.partition { it.type == "cast" }
        val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
        if (cast.isNotEmpty()) {
            builder.append(AnnotatedString("\n\nBesetzung", boldStyle))
            cast.forEach {
                builder.append("\n" + it.role + ": " + it.name)
            }
        }

        if (crew.isNotEmpty()) {
            builder.append(AnnotatedString("\n\nMitwirkende", boldStyle))
            crew.forEach {
                builder.append("\n" + it.role + ": " + it.name)
            }
        }

        builder.toAnnotatedString()
    }

    fun getTeaserSize(): TeaserSize {
        if (startsAt2015) {
            return TeaserSize.FULL
        }
        // largest size whose minimum duration is below this teaser's duration
        return TeaserSize.entries.reversed().first {
            // The block duration wins when present. For 60 minutes, the three Int.MAX_VALUE sizes
            // and FULL (80) fail, so LARGE (55) is returned. For exactly 25 minutes MEDIUM fails,
            // because the test is strict, and MICRO matches. MICRO's Int.MIN_VALUE means first
            // always finds a match.
            it.minutes < (blockMinutes ?: minutes)
        }
    }

    fun getTrackingKey(overlay: Boolean): String {
        return if (overlay) {
            "epg:overlay" + ":teaser:" + entryId
        } else {
            "epg:teaser:" + entryId
        }
    }

    companion object {
        private val dateFormat = SimpleDateFormat("E, dd.MM. | HH:mm", Locale.GERMAN)
            .apply {
                timeZone = TimeZone.getTimeZone("Europe/Berlin")
            }

        /**
         * Example: start 20:00, end 21:00, now 20:15 gives 0.25. The divisor is at least 1 ms, so
         * equal start and end cannot divide by zero. The clamp keeps the value at 0 before the
         * start and at 1 after the end.
         */
        private fun calculateProgress(start: Date, end: Date): Float {
            val now = System.currentTimeMillis()
            val startTime = start.time
            val endTime = end.time
            return ((now - startTime) * 1f / (endTime - startTime).coerceAtLeast(1))
                .coerceIn(0f, 1f)
        }

        fun fromDto(
            item: TeaserDto,
            regionalSplit: TeaserSplit,
            channel: ChannelInfo,
            teaserIndex: Int,
            channelIndex: Int,
            trackingPiano: TrackingPiano?
        ): Teaser {
            val isLive = item.live == true

            return Teaser(
                entryId = item.contentId,
                title = item.title,
                minutes = item.duration / 60,
                blockMinutes = item.blockDuration?.let { it / 60 },
                heightUnits = item.heightUnits,
                isLive = isLive,
                progress = if (isLive) calculateProgress(item.broadcastedOnDate, item.broadcastEndDate) else 0f,
                labels = item.maturityContentRating
                    ?.let { contentRating ->
                        val age = RatingMapper.ratingToAge(contentRating) ?: return@let null
                        "Ab $age"
                    }
                    .let {
                        // An "Ab <age>" rating label, if any, comes first, followed by the binary
                        // features; a null rating label is dropped.
                        listOfNotNull(it, *(item.binaryFeatures?.toTypedArray() ?: emptyArray()))
                    },
                subline = item.subline,
                synopsis = item.synopsis,
                startTime = item.formatBroadcastedOn(),
                endTime = item.formatBroadcastEnd(),
                broadcastDate = item.broadcastedOnDate,
                imageUrl = item.images?.aspect16x9?.src,
                localChannelName = item.channel?.name,
                channelInfo = channel,
                isLocal = item.isLocal == true && item.channel != null,
                followUps = item.followUps?.size ?: 0,
                videoLink = item.links?.target?.urlId,
                split = regionalSplit,
                castAndCrew = item.castAndCrew,
                trackingPiano = item.trackingPiano,
                trackingTeaserPosition = teaserIndex,
                trackingWidgetPosition = channelIndex,
                widgetTrackingPiano = trackingPiano,
            )
        }
    }
}
