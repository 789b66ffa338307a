/*
 * Manages the header of a video screen: the player, a preview image, the toolbar, an optional app
 * bar and an error overlay over the player. Player errors come in through the player event
 * callback and switch the header into an error state. A retry click leaves that state and hands
 * the reload to OnVideoHeaderEventListener. In tablet landscape a VideoDetailView is built here,
 * and its series and options clicks are passed on to the DelegateClickHandler. The bind overloads
 * set the preview image and its transition name, clearBinding resets them, and expand opens the
 * app bar on the next frame.
 */
package de.dradefen.dalletec.ui.video

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import de.fennevik.core.extensions.fadeIn
import de.fennevik.core.extensions.isTabletLandscape
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.common.AppError
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoDetailModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.domain.uimodels.video.VideoTitledList
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.ui.video.adapter.VideoDetailDelegate
import de.dradefen.dalletec.ui.video.adapter.VideoDetailView
import de.dradefen.dalletec.ui.video.base.DelegateClickHandler
import de.dradefen.dalletec.utils.image.loadImage
import de.dradefen.digitaleprodukte.player.PlayerView
import de.dradefen.digitaleprodukte.player.utils.DefaultPlayerEventListener

class VideoHeaderView(
    val fragment: BaseAppFragment,
    val view: View,
    private val clickHandler: DelegateClickHandler,
    private val listener: OnVideoHeaderEventListener
) : DefaultPlayerEventListener(), VideoDetailDelegate.OnVideoDetailClickListener, ErrorHandler.OnRetryClickListener {
    val playerView = view.findViewById<PlayerView>(R.id.playerView)
    val playerConstraintLayout = view.findViewById<ConstraintLayout>(R.id.playerConstraintLayout)
    /**
     * The app bar is looked up as nullable, so layouts without one are accepted and expand then
     * does nothing.
     */
    val appBarLayout = view.findViewById<AppBarLayout?>(R.id.appBarLayout)
    val toolbar = view.findViewById<Toolbar>(R.id.videoToolbar)
    private val videoPlayerImageView = view.findViewById<ImageView>(R.id.videoPlayerImageView)

    /**
     * The error overlay is placed inside the player's constraint layout, so it covers the player
     * area.
     */
    val errorHandler = ErrorHandler(playerConstraintLayout)

    private var videoDetailView: VideoDetailView? = null

    /**
     * Registers this object as player and retry listener, then opens the app bar without animation
     * for the first frame.
     */
    init {
        playerView.addPlayerEventListener(this)
        errorHandler.setRetryClickListener(this)
        toolbar.setNavigationOnClickListener {
            fragment.activity?.onBackPressed()
        }

        // The detail panel exists only in tablet landscape; elsewhere videoDetailView stays null
        // and the detail parts of bind and clearBinding are skipped.
        if (view.isTabletLandscape) {
            videoDetailView = VideoDetailView(view.findViewById(R.id.videoHeaderView), this)
        }
        expand(false)
    }

    override fun onPlayerError(error: Throwable) {
        super.onPlayerError(error)
        showError(AppError.fromThrowable(error))
    }

    /**
     * Undoes what showError changed, except the player's visibility, and leaves the reload to the
     * listener.
     */
    override fun onRetryClicked() {
        toolbar.visibility = View.GONE
        errorHandler.hideError()
        listener.onPlayerRetryClick()
    }

    fun showError(error: AppError) {
        toolbar.fadeIn()
        // INVISIBLE rather than GONE keeps the player's space in the layout, so the overlay still
        // has a sized area to cover.
        playerView.visibility = View.INVISIBLE
        errorHandler.showError(error)
    }

    override fun onSeriesClicked(imageView: ImageView, item: SeriesModel, imageUrl: String) {
        clickHandler.onSeriesClicked(item, imageView)
    }

    override fun onVideoOptionsClick(view: View, item: VideoModel) {
        // Clicks from the detail panel always pass type NORMAL and position 0.
        clickHandler.onVideoOptionsClick(view, item, VideoTitledList.Type.NORMAL, 0)
    }

    fun bind(videoDetailModel: VideoDetailModel) {
        videoDetailView?.bind(videoDetailModel)
    }

    fun bind(videoModel: VideoModel) {
        videoPlayerImageView.loadImage(videoModel.images.getImage("aspect16x9"))
    }

    fun bind(videoModel: VideoModel, transitionImageUrl: String?) {
        // Uses the video id as transition name so a shared element transition keyed on that id
        // lands on this image.
        ViewCompat.setTransitionName(videoPlayerImageView, videoModel.id)
        videoPlayerImageView.loadImage(transitionImageUrl, videoModel.images.getImage("aspect16x9"))
    }

    fun bind(videoId: String, transitionImageUrl: String?) {
        // Used when only the id is known, so no 16:9 fallback image is passed.
        ViewCompat.setTransitionName(videoPlayerImageView, videoId)
        videoPlayerImageView.loadImage(transitionImageUrl)
    }

    fun clearBinding() {
        videoDetailView?.clear()
        videoPlayerImageView.setImageDrawable(null)
        // Clears the transition name so a reused header cannot match a stale transition.
        ViewCompat.setTransitionName(videoPlayerImageView, null)
    }

    fun expand(animate: Boolean = true) {
        appBarLayout?.let {
            val viewTreeObserver = it.viewTreeObserver
            // Expansion waits for the next pre-draw so it applies after layout, and the listener
            // removes itself after one run. If the captured observer is no longer alive, using it
            // would throw, so removal goes through the view's current observer. Returning true
            // lets the frame draw.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    it.setExpanded(true, animate)
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnPreDrawListener(this)
                    } else {
                        it.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    return true
                }
            })
        }
    }

    interface OnVideoHeaderEventListener {
        fun onPlayerRetryClick()
    }
}
