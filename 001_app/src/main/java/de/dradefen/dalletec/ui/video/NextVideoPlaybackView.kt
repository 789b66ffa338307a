/*
 * Compact next-video panel that is inflated into this layout and hidden when created. bind adds a
 * player callback and the play button's click handler. showItem stores the next DownloadItem and
 * shows its 16:9 image and title. When the player reports a finished video and an item is stored,
 * the play button runs its progress countdown. When the countdown ends, the stored item goes to
 * the listener, but only if the view is still attached. Cancel, dismissNextVideo and detaching
 * from the window each reset the button's progress.
 */
package de.dradefen.dalletec.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.dradefen.dalletec.domain.model.content.ContentItem
import de.dradefen.dalletec.domain.model.video.DownloadItem
import de.dradefen.dalletec.styling.widget.progress.ARDPlayableProgressIndicator
import de.dradefen.dalletec.utils.image.loadImage
import de.dradefen.digitaleprodukte.player.PlayerView
import de.dradefen.digitaleprodukte.player.callback.OnPlayerCallbackAdapter
import de.dradefen.digitaleprodukte.player.model.PlayerVideo
import de.briritra.avp.ard.R
import g.a.a.c.b

class NextVideoPlaybackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val cancelView: TextView
    private val playButton: ARDPlayableProgressIndicator
    private val imageView: ImageView
    /**
     * Next item to offer. It is null until showItem gets a DownloadItem and again after
     * dismissNextVideo, and while it is null a finished video starts no countdown.
     */
    private var currentItem: DownloadItem? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.next_video_playback, this, true)
        titleView = view.findViewById(R.id.nextVideoTitle)
        cancelView = view.findViewById(R.id.nextVideoCancel)
        playButton = view.findViewById(R.id.nextVideoPlayButton)
        imageView = view.findViewById(R.id.nextVideoImageView)
        visibility = View.GONE

        cancelView.setOnClickListener {
            b.c(this, true)
            resetPlayButton()
        }

        imageView.setOnClickListener(EmptyClickListener)
    }

    private fun bindPlayButton(listener: VideoRecommendationsView.Listener) {
        // A manual tap resets the countdown first and then selects currentItem, if one is set.
        playButton.setPlayClickListener {
            resetPlayButton()
            currentItem?.let(listener::onVideoSelected)
        }
    }

    private fun bindPlayerCallbacks(view: PlayerView, listener: VideoRecommendationsView.Listener) {
        view.addPlayerCallback(object : OnPlayerCallbackAdapter() {
            override fun onVideoFinished(currentVideo: PlayerVideo) {
                super.onVideoFinished(currentVideo)
                currentItem?.let { item ->
                    b.a(this@NextVideoPlaybackView, true)
                    startPlayCountdown(item, listener)
                }
            }
        })
    }

    private fun startPlayCountdown(item: DownloadItem, listener: VideoRecommendationsView.Listener) {
        playButton.startProgress {
            b.c(this@NextVideoPlaybackView, true)
            // Only play the next item if the view is still attached.
            if (isAttachedToWindow) {
                listener.onVideoSelected(item)
            }
        }
    }

    private fun resetPlayButton() {
        playButton.resetProgress()
    }

    fun dismissNextVideo() {
        currentItem = null
        b.c(this, true)
        resetPlayButton()
    }

    /**
     * Each call adds a new player callback, so call it once per player view.
     */
    fun bind(view: PlayerView, listener: VideoRecommendationsView.Listener) {
        bindPlayerCallbacks(view, listener)
        bindPlayButton(listener)
    }

    fun showItem(item: ContentItem) {
        // Any other ContentItem type is ignored and leaves the previous currentItem in place.
        if (item is DownloadItem) {
            currentItem = item
            imageView.loadImage(item.images.getImage("aspect16x9"))
            titleView.text = item.title
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playButton.resetProgress()
    }
}
