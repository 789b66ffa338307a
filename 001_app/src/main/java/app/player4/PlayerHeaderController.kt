/*
 * Controls the header of the video player: the toolbar, the player preview image and its
 * shared-element transition name, the error state and the age-rating PIN prompt. Toolbar and
 * content container are looked up through the fragment each time they are used. A retry from the
 * error view does not reload anything: it hides the error and asks the listener to go back.
 */
package app.player4

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.pelnefen.AgePinController
import app.player.ErrorStateView
import app.res.ViewIds
import app.ui.ext.fadeOut
import app.ui.ext.isTabletOnly
import app.auth.model.ContentEntity
import media.streams.RatingMapper
import res.loadUrl
import app.error.LoadError

internal class PlayerHeaderController(
    private val fragment: VideoPlayerFragment,
    private val listener: PlayerHeaderListener,
    private val playerImageView: ImageView,
    private val errorHandler: ErrorStateView,
    private val ageVerificationHelper: AgePinController
) :
    ErrorStateView.RetryListener {
    /**
     * These getters look the view up again on every access, so they always point at the fragment's
     * current view hierarchy.
     */
    private val containerView: View
        get() = fragment.requireViewById(ViewIds.contentContainer)

    private val toolbar: Toolbar
        get() = fragment.requireViewById(ViewIds.toolbar)

    /**
     * The toolbar is read here, so the fragment's views must already exist when this controller is
     * built.
     */
    init {
        this.errorHandler.setListener(this)
        this.toolbar.setNavigationOnClickListener(View.OnClickListener { view: View -> onNavigationClick(view) })
    }

    private fun onNavigationClick(view: View) {
        this.fragment.getActivity()?.onBackPressed()
    }

    fun setTransitionName(videoId: String) {
        ViewCompat.setTransitionName(this.playerImageView, videoId)
    }

    fun loadPlayerImage(imageUrl: String?) {
        loadUrl(this.playerImageView, imageUrl)
    }

    /**
     * Clearing the transition name as well keeps a later shared-element transition from matching
     * this emptied image.
     */
    fun clearPlayerImage() {
        this.playerImageView.setImageDrawable(null as Drawable?)
        ViewCompat.setTransitionName(this.playerImageView, null as String?)
    }

    override fun onRetry() {
        this.errorHandler.hide()
        this.listener.onBackPressed()
    }

    fun hideError() {
        this.errorHandler.hide()
    }

    fun verifyAge() {
        this.ageVerificationHelper.hidePin()
    }

    /**
     * The toolbar is shown only when the fragment reports isTabletOnly, and is GONE otherwise.
     */
    fun updateToolbarVisibility() {
        this.toolbar.setVisibility(
            if (this.fragment.isTabletOnly()) View.VISIBLE else View.GONE
        )
    }

    /**
     * INVISIBLE keeps the content container's layout space while the error view sits on top.
     */
    fun showError(error: LoadError) {
        this.toolbar.fadeOut(true)
        this.containerView.setVisibility(View.INVISIBLE)
        this.errorHandler.showError(error)
    }

    fun requestAgeVerification(
        contentEntity: ContentEntity?,
        contentRating: String,
        hasSeekTime: Boolean
    ) {
        // A rating that RatingMapper cannot map to an age becomes "0" instead of null, so
        // showRating always gets a number string.
        val integer: Int? = RatingMapper.ratingToAge(contentRating)
        val rating: String = (integer ?: 0).toString()
        this.ageVerificationHelper.showRating(contentEntity, rating, hasSeekTime)
    }

    fun interface PlayerHeaderListener {
        fun onBackPressed()
    }
}
