package app.teaser2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.live.LiveDetailModel
import app.model.playlist.VideoModel
import res.TimeFormatter
import res.joinNonBlank

/** The subtitle line of a live channel's teaser: the subtitle of the programme that runs now. */
object SubtitleBuilder {
    fun buildEpisodeSubtitle(item: LiveDetailModel, context: Context): String = item.nowPlaying?.subtitle.orEmpty()

    /** A video teaser's subtitle: the given parts in order, blank ones dropped. */
    fun getSubtitleText(item: VideoModel, context: Context, parts: List<TeaserSubtitleCreator>): String =
        parts.map { it.create(item, context) }.joinNonBlank()

    /** The video's access labels (UT, AD, DGS, OV), after its duration when withDuration is set. */
    fun buildSubtitle(item: VideoModel, context: Context, withDuration: Boolean): String = listOf(
        if (withDuration) TimeFormatter.formatDuration(item.duration, context) else null,
        "UT".takeIf { item.hasSubtitles },
        "AD".takeIf { item.hasAudioDescription },
        "DGS".takeIf { item.hasSignDescriptionLanguage },
        "OV".takeIf { item.isOriginalVersion },
    ).joinNonBlank(" ")

    /** The detail footer: the show name carrying the given (clickable) span, then the duration and access labels. */
    fun buildSubtitleWithSpan(item: VideoModel, context: Context, span: Any): CharSequence =
        SpannableStringBuilder(item.showName).apply {
            setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            buildSubtitle(item, context, true).takeIf { it.isNotBlank() }?.let { append(" · ").append(it) }
        }
}
