/*
 * Picks a pixel height for a teaser row view from the kinds of teasers it holds, and estimates it
 * by measuring text when the row has video or link teasers. updateLayoutHeight chooses between
 * fixed dimension-based heights and measureTeaserHeight, then writes the result into the view's
 * layout params. The first measurement builds a hidden MediaView once and derives a base height, a
 * per-line height and the horizontal padding of title and subtitle. Later calls share and reuse
 * these fields. A measured height is the base height plus line height times the largest combined
 * title and subtitle line count, up to four lines.
 */
package ui.highlights.adapter

import android.content.Context
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import app.links.LinkModel
import app.live.LiveChannel
import app.live.LiveVideoModel
import app.model.content.TeaserTrackingBase
import app.model.playlist.VideoModel
import app.model2.CompilationModel
import app.model2.PageModel
import app.res.DimenRes
import app.series.SeriesModel
import app.teaser2.PublicationNameTeaserSubtitlePart
import app.teaser2.ShowNameTeaserSubtitlePart
import app.teaser2.SubtitleBuilder
import de.dradefen.dalletec.styling.widget.teaser.MediaView
import res.DimenResources
import res.joinNonBlank
import kotlin.math.max

class RalsaNoHeightCalculator {

    /**
     * Created lazily on the first measurement and then kept, so the spaces and heights below
     * reflect the width passed in that first call.
     */
    private var measureView: MediaView? = null
    private var titleSpace = 0
    private var subtitleSpace = 0
    private var baseHeight = 0
    private var lineHeight = 0

    /**
     * A teaser shows at most two title and two subtitle lines, and at most ten videos are measured
     * per row.
     */
    companion object {
        const val maxSupportedLines = 4
        const val maxExpectedTexts = 10
    }

    /**
     * Measures the height needed by the video teasers' title and subtitle lines and returns the largest one.
     * Link teasers always need the maximum number of lines.
     * Returns null if there are no video teasers to measure.
     */
    private fun measureTeaserHeight(context: Context, teasers: List<TeaserTrackingBase>, expectedWidth: Int): Int? {
        if (measureView == null) prepareMeasurements(context, expectedWidth)
        measureView!!.apply {
            val titlePaint = titleView.paint
            val subtitlePaint = subtitleView.paint
            // Any link teaser gives the row the full four-line height without measuring the
            // videos.
            if (teasers.any() { teaser -> teaser is LinkModel })
                return baseHeight + maxSupportedLines * lineHeight
            var maxLines = 0
            // Because sortedWith is stable, the second sort decides first: videos with subtitles
            // lead, and within each group longer titles come first, so the ten kept are the
            // likeliest to need the most lines.
            val measuredText = teasers.filterIsInstance<VideoModel>()
                    .sortedWith(TitleLengthComparator())
                    .sortedWith(TextComparator())
                    .take(maxExpectedTexts)
            // Each lambda result is the height for the running maximum, so the largest value is
            // the last one; the result is null when no VideoModel is present.
            return measuredText.maxOfOrNull { video ->
                val titleLines = if (Layout.getDesiredWidth(video.shortTitle, titlePaint) > expectedWidth - titleSpace) 2 else 1
                // A one line title cannot exceed the three lines already found, so the subtitle is not measured.
                if (titleLines == 1 && maxLines == 3)
                    0
                else {
                    val subtitleWidth = Layout.getDesiredWidth(listOf(SubtitleBuilder.getSubtitleText(video, context, listOf(ShowNameTeaserSubtitlePart, PublicationNameTeaserSubtitlePart)), SubtitleBuilder.buildSubtitle(video, context, true)).joinNonBlank("  "), subtitlePaint)
                    // Empty subtitle text needs no line, text that fits the width left after
                    // subtitleSpace needs one, and anything wider counts as two.
                    val subtitleLines = if (subtitleWidth == 0f) 0 else if (subtitleWidth < expectedWidth - subtitleSpace) 1 else 2
                    val combinedLines = titleLines + subtitleLines
                    if (combinedLines == maxSupportedLines)
                        return baseHeight + maxSupportedLines * lineHeight  // Save us some time.
                    maxLines = max(maxLines, combinedLines)
                    baseHeight + lineHeight * maxLines
                }
            }
        }
    }

    private fun hasOnlyCompactItems(teasers: List<TeaserTrackingBase>): Boolean {
        if (teasers.isEmpty())
            return true
        return teasers.all { teaser ->
            teaser is LiveVideoModel || teaser is PageModel || teaser is CompilationModel || teaser is SeriesModel || teaser is LiveChannel
        }
    }

    private fun containsTextItem(teasers: List<TeaserTrackingBase>) = teasers.any { teaser -> teaser is VideoModel || teaser is LinkModel }

    private fun prepareMeasurements(context: Context, width: Int) {
        measureView = MediaView(context).apply {
            setTitle("A")
            subtitleView.visibility = View.GONE
            // An unspecified height lets the view report its natural height with a one-line title
            // and no subtitle.
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            titleSpace = width - titleView.measuredWidth
            val singleLineHeight = measuredHeight
            setTitle("A\nB")
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = "A\nB"
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Only now is the subtitle visible and measured; while gone its width was zero.
            subtitleSpace = width - subtitleView.measuredWidth
            // The second pass adds three lines, one more title line and two subtitle lines. For
            // example, 120 then 180 px gives lineHeight 20 and baseHeight 100, and four lines then
            // yield 180 again.
            lineHeight = (measuredHeight - singleLineHeight) / 3
            baseHeight = singleLineHeight - lineHeight
        }
    }

    /**
     * Does nothing unless applyTeaserHeight is set. Otherwise the 4:3 preset wins, then
     * all-compact or empty rows get a 16:9 height, rows with videos or links are measured, and the
     * rest use the fixed row dimension.
     */
    fun updateLayoutHeight(ralsaNoView: ViewGroup, teasers: List<TeaserTrackingBase>, applyTeaserHeight: Boolean, preset4x3: Boolean) {
        if (!applyTeaserHeight)
            return

        val res = ralsaNoView.context.resources
        val layoutParams = ralsaNoView.layoutParams as ViewGroup.MarginLayoutParams
        val teaserHeight: Int
        if (preset4x3)
            teaserHeight = res.getDimensionPixelOffset(DimenResources.portraitTeaserWidth) * 4 / 3
        else if (hasOnlyCompactItems(teasers))
            teaserHeight = res.getDimensionPixelOffset(DimenRes.teaserWidth) * 9 / 16
        else if (containsTextItem(teasers)) {
            val expectedWidth = res.getDimensionPixelOffset(DimenRes.teaserWidth)
            // If measurement yields null, the teaser width is used as the height.
            teaserHeight = measureTeaserHeight(ralsaNoView.context, teasers, expectedWidth) ?: res.getDimensionPixelOffset(DimenRes.teaserWidth)
        } else
            teaserHeight = res.getDimensionPixelOffset(DimenRes.ralsaNoHeight)
        layoutParams.height = teaserHeight
        // Reassigning the params makes the view request a new layout with the changed height.
        ralsaNoView.layoutParams = layoutParams
    }


    class TextComparator : Comparator<VideoModel> {
        override fun compare(a: VideoModel, b: VideoModel): Int {
            // The arguments are swapped so teasers with subtitles sort before those without.
            return compareValues(b.hasSubtitles, a.hasSubtitles)
        }
    }

    class TitleLengthComparator : Comparator<VideoModel> {
        override fun compare(a: VideoModel, b: VideoModel): Int {
            // The swapped arguments give a descending order by title length.
            return compareValues(b.shortTitle.length, a.shortTitle.length)
        }
    }

}
