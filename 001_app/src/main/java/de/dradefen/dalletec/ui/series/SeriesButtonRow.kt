/*
 * A row of action buttons for a series screen, inflated into this ConstraintLayout. bind must run
 * first: it stores the listener and title view and wires the favorite, series and homepage
 * buttons. The play and trailer setters rely on it having run. Each visibility change then calls
 * updateLayoutGravity. That method recounts the visible buttons and either centers the row under
 * the title or aligns it left across the parent.
 */
package de.dradefen.dalletec.ui.series

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.button.MaterialButton
import app.binding.ScrollableButtonsBinding
import designsystem.ButtonIcons
import app.ui.ext.getDimensionOffset
import de.fennevik.core.extensions.isPhone
import app.series.SeriesDetailsModel
import app.series.SeriesModel
import app.model.playlist.VideoModel
import app.res.DimenRes
import res.StringResources

class SeriesButtonRow(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ScrollableButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var listener: Listener
    private lateinit var seriesTitleView: View

    /**
     * Recounted from the container's direct children on every read, so it reflects visibility set
     * just before.
     */
    private val visibleButtonsCount: Int
        get() = binding
            .container
            .children
            .count { it.isVisible }

    private var isFavoriteAvailable: Boolean = false

    init {
        minHeight = getDimensionOffset(DimenRes.buttonRowMinHeight)
    }

    private fun updateLayoutGravity() {
        // Center the buttons below the title when not on a phone and at most four buttons are visible
        val (gravity, endToEnd) = if (!isPhone() && visibleButtonsCount <= 4) {
            Gravity.CENTER to seriesTitleView.id
        } else {
            Gravity.LEFT to ConstraintLayout.LayoutParams.PARENT_ID
        }
        // Gravity goes on the inner container and the end constraint on this row. For example, on
        // a tablet with three buttons visible the container gets CENTER and the row's end follows
        // the title's end. With five visible, or on any phone, it gets LEFT and the end is the
        // parent.
        binding.container.updateLayoutParams<FrameLayout.LayoutParams> {
            this.gravity = gravity
        }
        updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.endToEnd = endToEnd
        }
    }

    /**
     * A URL counts as external only when it is non-empty, is not the one excluded page, and does
     * not start with the media library prefix. The homepage button is shown only for external
     * URLs.
     */
    private fun isExternalUrl(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        if (url == "https://www.channel-one.example/unterhaltung/film/filme-im-ersten/index.html") {
            return false
        }
        return !url.startsWith("https://www.media-library.example")
    }

    /**
     * A favorite gets the selected icon and the remove label; otherwise the plain icon and the add
     * label.
     */
    private fun updateFavoriteButton(button: MaterialButton, isFavorite: Boolean) {
        val iconRes: Int
        val stringRes: Int
        if (isFavorite) {
            iconRes = ButtonIcons.favoriteSelected
            stringRes = StringResources.removeFavorite
        } else {
            iconRes = ButtonIcons.favorite
            stringRes = StringResources.addFavorite
        }
        button.setIconResource(iconRes)
        button.setText(stringRes)
    }

    fun bind(seriesDetailsModel: SeriesDetailsModel, listener: Listener, seriesTitleView: View) {
        this.listener = listener
        this.seriesTitleView = seriesTitleView

        val series = seriesDetailsModel.series
        isFavoriteAvailable = series.seriesType.isFavoriteAvailable

        binding.firstButton.setOnClickListener { listener.onFavoriteClick() }
        binding.thirdButton.setOnClickListener { listener.onSeriesClick(series) }

        // Nothing here hides the second button, so for a non-external URL it keeps whatever
        // visibility it already had.
        if (isExternalUrl(series.homePageUrl)) {
            with(binding.secondButton) {
                setOnClickListener { listener.openUrl(series.homePageUrl) }
                isVisible = true
            }
        }
    }

    fun setFavorite(isFavorite: Boolean) {
        updateFavoriteButton(binding.firstButton, isFavorite)
    }

    fun setPlayButton(videoToStart: VideoModel?) {
        binding.divider.apply {
            // With no video, null is passed and the click listener is removed; the inner lambda
            // becomes the listener only for a non-null video.
            setOnClickListener(videoToStart?.let { { _: View -> listener.onVideoClick(videoToStart) } })
            isVisible = videoToStart != null
        }
        // Needed because this button changes the visible count. It requires seriesTitleView, which
        // bind sets.
        updateLayoutGravity()
    }

    fun setTrailerButton(trailer: VideoModel?) {
        binding.fourthButton.apply {
            setOnClickListener(trailer?.let { { _: View -> listener.onVideoClick(trailer) } })
            isVisible = trailer != null
        }
        // Same recount as for the play button, and it also needs bind to have run.
        updateLayoutGravity()
    }

    /**
     * Gravity is recomputed here as well once bind has run, because this button also counts
     * toward visibleButtonsCount.
     */
    fun setFavoriteVisible(showButton: Boolean) {
        binding.firstButton.isVisible = showButton
        if (::seriesTitleView.isInitialized) {
            updateLayoutGravity()
        }
    }

    /**
     * Click callbacks for the row, invoked only from listeners set in bind and in the setters.
     */
    interface Listener {
        fun openUrl(url: String)
        fun onSeriesClick(series: SeriesModel)
        fun onVideoClick(video: VideoModel)
        fun onFavoriteClick()
    }
}
