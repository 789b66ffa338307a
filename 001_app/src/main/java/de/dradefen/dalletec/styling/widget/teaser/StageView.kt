/*
 * Builds its whole layout in code: the picture fills the view, and an overlay at the bottom stacks
 * the badge, the texts, the progress bar and a row holding both buttons. Binders call the setters
 * for each teaser. setProgress divides by the duration stored by setDurationInSeconds, so the
 * duration must be set first for the bar to appear. Live setups reuse the duration label for the
 * start time. The badge and the bar start hidden.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.graphics.Color
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import app.model.playlist.VideoModel
import com.google.android.material.button.MaterialButton
import java.text.DateFormat
import java.util.Date

/**
 * The big teaser of a home page stage: the picture, the titles, the publication and duration,
 * a live badge, the playback progress and the play and watch-list buttons. The stage binders
 * (app.config4) fill it for each kind of teaser.
 */
class StageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; adjustViewBounds = true }
    val playButton = MaterialButton(context)
    val playlistButton = MaterialButton(context).apply { text = "+" }

    private val liveBadge = label(Color.RED).apply { text = "LIVE" }
    private val titleView = label(Color.WHITE).apply { textSize = 20f }
    private val subtitleView = label(Color.WHITE)
    private val publicationView = label(Color.LTGRAY)
    private val durationView = label(Color.LTGRAY)
    private val expirationView = label(Color.LTGRAY)
    /**
     * A max of 1000 lets the bar show per-mille steps, and setProgress scales to it.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 1000 }

    private var durationInSeconds = 0L

    init {
        setBackgroundColor(Color.DKGRAY)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val info = LinearLayout(context).apply {
            id = de.dradefen.dalletec.R.id.stageOverlay
            orientation = LinearLayout.VERTICAL
            // Alpha 160 of 255, about 63 % opaque, darkens the picture behind the text.
            setBackgroundColor(Color.argb(160, 0, 0, 0))
            listOf(liveBadge, titleView, subtitleView, publicationView, durationView, expirationView, progressBar)
                .forEach { addView(it) }
            addView(LinearLayout(context).apply { addView(playButton); addView(playlistButton) })
        }
        addView(info, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        liveBadge.isVisible = false
        progressBar.isVisible = false
    }

    private fun label(color: Int) = TextView(context).apply { setTextColor(color) }

    fun setTitles(shortTitle: String?, mediumTitle: String?, longTitle: String? = null) {
        // A blank medium title falls back to the short title, which may itself be null. The long
        // title never becomes the main title.
        titleView.text = mediumTitle?.takeIf { it.isNotBlank() } ?: shortTitle
        // The long title shows as the subtitle only when it differs from the shown title, so a
        // long title equal to the medium one leaves no subtitle.
        subtitleView.text = longTitle?.takeIf { it != titleView.text.toString() }.orEmpty()
        subtitleView.isVisible = !subtitleView.text.isNullOrEmpty()
    }

    fun setPlaylistButtonVisible(visible: Boolean) {
        playlistButton.isVisible = visible
    }

    fun setInPlaylist(inPlaylist: Boolean) {
        playlistButton.text = if (inPlaylist) "✓" else "+"
        playlistButton.isSelected = inPlaylist
    }

    fun showPublication(compact: Boolean, publicationName: String?) {
        publicationView.text = publicationName
        // Compact stages keep the text set but hidden.
        publicationView.isVisible = !compact && !publicationName.isNullOrEmpty()
    }

    fun hidePublication() {
        publicationView.isVisible = false
    }

    fun setDurationInSeconds(seconds: Long) {
        durationInSeconds = seconds
        // formatElapsedTime turns 3725 s into 1:02:05.
        durationView.text = DateUtils.formatElapsedTime(seconds)
        // Zero or negative seconds hide the label, though its text is still set.
        durationView.isVisible = seconds > 0
    }

    fun hideDuration() {
        // Clearing the stored duration also keeps setProgress from showing the bar until a new
        // duration arrives.
        durationInSeconds = 0
        durationView.isVisible = false
    }

    /** The last day the video can be watched; 0 hides it. */
    fun setExpiration(expiration: Long) {
        // The date is formatted even for 0, and the check below hides that case.
        expirationView.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(expiration))
        expirationView.isVisible = expiration > 0
    }

    /** The watched position in seconds, shown against the duration; 0 hides the bar. */
    fun setProgress(progress: Long) {
        // Per mille of the duration: 900 s watched of 3600 s gives 250, a quarter of the bar.
        // Multiplying before dividing keeps precision, and without a duration the bar stays at 0.
        progressBar.progress = if (durationInSeconds > 0) (progress * 1000 / durationInSeconds).toInt() else 0
        progressBar.isVisible = progress > 0 && durationInSeconds > 0
    }

    fun hideLiveBadge() {
        liveBadge.isVisible = false
    }

    fun setupForVideo() {
        liveBadge.isVisible = false
    }

    fun setupForLivestream() {
        liveBadge.isVisible = true
        // The label's text is kept but hidden, since a livestream shows no duration.
        durationView.isVisible = false
    }

    /** A live event shows its start time in place of the duration. */
    fun setupForLiveEvent(startTime: Long) {
        // The badge shows once the start time has passed on the device clock at the moment of this
        // call. It does not update on its own afterwards.
        liveBadge.isVisible = startTime <= System.currentTimeMillis()
        durationView.text = DateUtils.formatDateTime(context, startTime, DateUtils.FORMAT_SHOW_TIME)
        // The start time takes the duration label's place, and a zero start time hides it.
        durationView.isVisible = startTime > 0
    }

    fun resetLiveEvent() {
        liveBadge.isVisible = false
        durationView.isVisible = false
    }

    /** The show of the video under its title; a featured stage also names the publisher. */
    fun bindVideoInfo(video: VideoModel, isFeatured: Boolean) {
        // Replaces any subtitle that setTitles set with the show name.
        subtitleView.text = video.showName
        subtitleView.isVisible = video.showName.isNotEmpty()
        // A non-featured stage passes compact = true, so its publication stays hidden.
        showPublication(!isFeatured, video.publicationName)
    }
}
