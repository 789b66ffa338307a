/*
 * Drives the header of the live screen: it finds the player, app bar, toolbar, image, title and
 * progress views in the given layout, and reacts to player errors, retry clicks and theme changes.
 * The constructor registers it with the fragment's view lifecycle. The ON_RESUME and ON_PAUSE
 * handlers therefore subscribe to and dispose the live color stream together with that view.
 * Player errors reach showError, which hides the player and shows the toolbar. Its error overlay
 * is held back while a cast session is active. A retry click hides the overlay and toolbar and
 * then hands control to the host through OnLiveHeaderEventListener.
 */
package de.dradefen.dalletec.ui.live

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.appbar.AppBarLayout

import de.fennevik.core.extensions.fadeIn
import de.fennevik.rxcast.CastSessionManager
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.common.AppError
import de.dradefen.dalletec.core.views.ARDTheme
import de.dradefen.dalletec.domain.uimodels.live.LiveChannel
import de.dradefen.dalletec.ui.base.BaseAppFragment
import de.dradefen.dalletec.ui.base.ErrorHandler
import de.dradefen.dalletec.utils.image.loadImage
import de.dradefen.digitaleprodukte.player.PlayerView
import de.dradefen.digitaleprodukte.player.utils.DefaultPlayerEventListener

import io.reactivex.disposables.Disposable

class LiveHeaderView(
    fragment: BaseAppFragment,
    view: View,
    private val castSessionManager: CastSessionManager,
    private val listener: OnLiveHeaderEventListener
) : DefaultPlayerEventListener(), ErrorHandler.OnRetryClickListener, LifecycleObserver {

    /**
     * Holds the live color subscription from ON_RESUME until ON_PAUSE; each resume assigns a new
     * one.
     */
    private var themeDisposable: Disposable? = null

    val playerView = view.findViewById<PlayerView>(R.id.playerView)
    /**
     * Looked up as nullable, so a layout without this id leaves it null and the pre-draw expansion
     * below is skipped.
     */
    val appBarLayout = view.findViewById<AppBarLayout?>(R.id.appBarLayout)
    val playerConstraintLayout = view.findViewById<ConstraintLayout>(R.id.playerConstraintLayout)
    val errorHandler = ErrorHandler(playerConstraintLayout)

    private val playerImageView = view.findViewById<ImageView>(R.id.livePlayerImageView)
    private val imageView = view.findViewById<ImageView>(R.id.videoImageView)
    val toolbar = view.findViewById<Toolbar>(R.id.videoToolbar)
    private val titleTextView = view.findViewById<TextView>(R.id.videoTitleTextView)
    private val progressBar = view.findViewById<View>(R.id.livePlayerProgressBar)

    init {
        // Observing the view lifecycle rather than the fragment's own ties onResume and onPause to
        // the lifetime of this view.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)

        // Receive player errors to show them in the header
        playerView.addPlayerEventListener(this)

        toolbar.setNavigationOnClickListener { fragment.activity?.onBackPressed() }

        appBarLayout?.let {
            // Expand the header once before the first draw
            val viewTreeObserver = it.viewTreeObserver
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Expands without animation, so the header is already open when it is first
                    // drawn.
                    appBarLayout?.setExpanded(true, false)

                    // The observer captured above can stop being alive if the view is reattached;
                    // the listener is then removed from the view's current observer instead, so it
                    // runs only once.
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnPreDrawListener(this)
                    } else {
                        it.viewTreeObserver.removeOnPreDrawListener(this)
                    }

                    // Returning true lets this first draw go ahead with the expanded header.
                    return true
                }
            })
        }

        errorHandler.setRetryClickListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Update live colors when the theme changes
        themeDisposable = ARDTheme.observeColorChanges(R.attr.liveProgressColor)
            .subscribe {
                playerView.setPlayButtonColor(it)
                playerView.setProgressColor(it)
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Disposing here keeps repeated resumes from stacking subscriptions that keep recoloring
        // the player while paused.
        themeDisposable?.dispose()
    }

    override fun onPlayerError(error: Throwable) {
        super.onPlayerError(error)

        // Only relevant if not casting
        if (castSessionManager.currentCastState.isDisconnected()) {
            showError(AppError.fromThrowable(error))
        }
    }

    override fun onRetryClicked() {
        errorHandler.hideError()
        // The toolbar was faded in by showError; it is hidden again before the host is told to
        // retry.
        toolbar.isVisible = false
        listener.onPlayerRetryClick()
    }


    fun showLoading(loading: Boolean) {
        progressBar.isVisible = loading
    }

    fun showError(appError: AppError) {
        // The player is hidden and the toolbar shown even while casting; only the overlay below
        // depends on the cast state, so outside callers of this public method get the same check
        // as onPlayerError.
        playerView.isInvisible = true
        toolbar.fadeIn()

        // Show error message only while not casting
        if (castSessionManager.currentCastState.isDisconnected()) {
            errorHandler.showError(appError)
        }
    }

    fun setChannel(channel: LiveChannel) {
        // The image stored under the aspect16x9 key goes to both the player image and the header
        // image.
        playerImageView.loadImage(channel.images.getImage("aspect16x9"))
        imageView.loadImage(channel.images.getImage("aspect16x9"))
        titleTextView.text = channel.longName
    }

    /**
     * Called after a retry click, once the error overlay and toolbar have been hidden.
     */
    interface OnLiveHeaderEventListener {
        fun onPlayerRetryClick()
    }

}
