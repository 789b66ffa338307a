/*
 * Binds a cast control panel: a play/pause button, a seek bar with elapsed and total time labels,
 * a buffering spinner, a subtitle toggle and a RecyclerView of queue items. The owner pushes state
 * in through setCurrentItem, setItems, setLoading, setBuffering, setPlaying and updateProgress.
 * User actions go out through CastPlayerListener for play, seek and subtitles, and through
 * QueueEventListener for row taps and overflow menus. The fields seeking, buffering and
 * currentItem tie these calls together, so the play button shows during loading or buffering
 * changes only after a non-null item has been set.
 */
package de.dradefen.dalletec.cast.controller

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaQueueItem
import de.fennevik.core.extensions.getPixels
import de.fennevik.core.recyclerview.decorators.ColorItemDecoration
import de.fennevik.core.recyclerview.delegates.ListDelegateAdapter
import de.fennevik.rxcast.player.CastPlayer
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.common.AppError
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.video.cast.CastQueueDelegate
import java.util.Formatter
import java.util.Locale

class CastQueueView(
        private val view: View,
        private val listener: CastPlayerListener,
        private val queueEventListener: QueueEventListener,
        private val castPlayer: CastPlayer
) : SeekBar.OnSeekBarChangeListener, CastQueueDelegate.Listener {

    private val castPlayFrame = view.findViewById<View>(R.id.castBigPlayFrame)
    private val seekBar = view.findViewById<SeekBar>(R.id.castSeekBar)
    private val castPlayButton = view.findViewById<ImageButton>(R.id.castBigPlayButton)
    private val durationTextView = view.findViewById<TextView>(R.id.castDurationTextView)
    private val progressTextView = view.findViewById<TextView>(R.id.castProgressTextView)
    private val castProgressBar = view.findViewById<ProgressBar>(R.id.castBigProgressBar)
    private val subtitleButton = view.findViewById<ImageButton>(R.id.castSubtitlesButton)

    private val recyclerView = view.findViewById<RecyclerView>(R.id.castQueueRecyclerView)

    /**
     * formatter writes into formatBuilder, and formatTime reuses this pair for every time string.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    private val errorHandler = ErrorHandler(view)

    /**
     * errorHandler shows this when setCurrentItem receives null and hides it again for a real
     * item.
     */
    private val emptyError = AppError(3)
    private val adapter = ListDelegateAdapter(object : DiffUtil.ItemCallback<MediaQueueItem>() {

        // Rows are matched by itemId and counted as unchanged when contentId matches, so other
        // field changes do not rebind a row through the diff.
        override fun areItemsTheSame(oldItem: MediaQueueItem, newItem: MediaQueueItem): Boolean {
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(oldItem: MediaQueueItem, newItem: MediaQueueItem): Boolean {
            return oldItem.media.contentId == newItem.media.contentId
        }

    })
        .addDelegate(CastQueueDelegate(this, castPlayer))

    /**
     * This is true while the user drags the thumb, and updateProgress then leaves the bar and
     * elapsed label alone so the thumb does not jump back.
     */
    private var seeking = false
    private var currentItem: MediaQueueItem? = null
    /**
     * This is remembered so setLoading(false) keeps the spinner visible while playback is still
     * buffering.
     */
    private var buffering = false

    interface QueueEventListener {
        fun onCastOptionsClicked(item: MediaQueueItem, view: View)

        fun onCastVideoClicked(item: MediaQueueItem)

    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.setHasFixedSize(true)
        // disable change animations
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.addItemDecoration(ColorItemDecoration(ContextCompat.getColor(view.context, R.color.colorCastDivider),
                view.getPixels(R.dimen.material_xsmall_padding)))
        recyclerView.adapter = adapter

        // This starts in the empty state, with the error shown, the controls hidden and the seek
        // bar reset.
        setCurrentItem(null)
        // setCurrentItem never touches the spinner, so it is hidden here.
        castProgressBar.visibility = View.GONE
        seekBar.setOnSeekBarChangeListener(this)
        castPlayButton.setOnClickListener {
            listener.onPlayClick()
        }
        errorHandler.setNoDataText(R.string.cast_ready_subtitle)
        errorHandler.setNoDataDrawables(R.drawable.ic_cast, R.drawable.ic_cast)
        subtitleButton.setOnClickListener {
            listener.onSubtitleClick()
        }
    }

    override fun onCastQueueItemClicked(item: MediaQueueItem) {
        queueEventListener.onCastVideoClicked(item)
    }

    override fun onCastOverflowClicked(item: MediaQueueItem, view: View) {
        queueEventListener.onCastOptionsClicked(item, view)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // This fires for drags and for updateProgress alike, so the label follows the thumb.
        // Values are milliseconds, so 75000 shows as "01:15".
        progressTextView.text = formatTime(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seeking = false
        // The seek is sent only on release, and a null bar seeks to 0.
        listener.onSeek(seekBar?.progress ?: 0)
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            progressTextView.text = ""
            durationTextView.text = ""
        }
        // Trace setBuffering(true) then setLoading(false) with an item set: the button is VISIBLE
        // and the spinner stays VISIBLE because buffering is still true.
        castPlayButton.visibility = if (!loading && currentItem != null) View.VISIBLE else View.INVISIBLE
        castProgressBar.visibility = if (!loading && !buffering) View.GONE else View.VISIBLE
    }

    fun setBuffering(buffering: Boolean) {
        this.buffering = buffering
        castPlayButton.visibility = if (!buffering && currentItem != null) View.VISIBLE else View.INVISIBLE
        castProgressBar.visibility = if (!buffering) View.GONE else View.VISIBLE
    }

    fun setItems(items: List<MediaQueueItem>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        adapter.setItems(items.toMutableList())
    }

    fun enableSubtitles(enable: Boolean) {
        subtitleButton.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setSubtitleOn(subtitleOn: Boolean) {
        subtitleButton.setImageResource(if (subtitleOn) R.drawable.ic_player_subtitles_on else R.drawable.ic_player_subtitles_off)
    }

    fun setPlaying(playing: Boolean) {
        if (playing) {
            castPlayButton.setImageResource(R.drawable.ic_player_pause_circle)
        } else {
            castPlayButton.setImageResource(R.drawable.ic_player_play_circle)
        }
    }

    fun updateProgress(progress: Long, duration: Long) {
        // toInt keeps the bar range exact only up to Int.MAX_VALUE milliseconds. The duration
        // label updates even while the user is seeking.
        seekBar.max = duration.toInt()
        durationTextView.text = formatTime(duration)
        if (!seeking) {
            progressTextView.text = formatTime(progress)
            seekBar.progress = progress.toInt()
        }
    }

    fun setCurrentItem(item: MediaQueueItem?) {
        // Every row is rebound, because a change of current item is not part of the list data that
        // the diff callback compares.
        adapter.notifyDataSetChanged()
        if (item == null) {
            subtitleButton.visibility = View.GONE
            errorHandler.showError(emptyError, false)

            castPlayButton.visibility = View.INVISIBLE
            castPlayFrame.visibility = View.INVISIBLE

            seekBar.visibility = View.GONE
            durationTextView.visibility = View.GONE
            progressTextView.visibility = View.GONE

            // Resetting the range drops the previous item's position.
            seekBar.max = 1
            seekBar.progress = 0
            progressTextView.text = ""
            durationTextView.text = ""
        } else {
            errorHandler.hideError()
            castPlayButton.visibility = View.VISIBLE
            castPlayFrame.visibility = View.VISIBLE

            // Live streams hide the seek bar and both time labels, but updateProgress still writes
            // into them.
            val isLive = item.media.streamType == MediaInfo.STREAM_TYPE_LIVE
            if (!isLive) {
                seekBar.visibility = View.VISIBLE
                durationTextView.visibility = View.VISIBLE
                progressTextView.visibility = View.VISIBLE
            } else {
                seekBar.visibility = View.GONE
                durationTextView.visibility = View.GONE
                progressTextView.visibility = View.GONE
            }
        }
        // This is assigned last, and setLoading and setBuffering read it for the play button.
        currentItem = item
    }

    private fun formatTime(time: Long): String {
        // The shared builder is reset on each call, and hours appear only when nonzero, so 3725000
        // gives "1:02:05".
        return Util.getStringForTime(formatBuilder, formatter, time)
    }
}
