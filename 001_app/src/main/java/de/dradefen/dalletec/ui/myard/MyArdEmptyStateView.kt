/*
 * Fills an empty-state panel with an icon, title and subtitle that match the kind of content list
 * it belongs to, and with the viewer's profile age. The panel is visible only while that list has
 * no items. A caller passes the list model to setRalsaNo. The matching private setter builds
 * EmptyStateData for one EmptyStateKind, and setEmptyState copies it into the inflated views.
 */
package de.dradefen.dalletec.ui.myard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ButtonImageTextBinding
import app.emptystate.EmptyStateData
import app.emptystate.EmptyStateKind
import app.model.content.ListModel
import app.model.playlist.ContentShelf

class MyArdEmptyStateView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated with this view as its parent, so its views become children of this
     * ConstraintLayout.
     */
    private val binding = ButtonImageTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The data's description goes to the subtitle view and its title to the title view.
     */
    private fun setEmptyState(data: EmptyStateData) {
        binding.iconView.setImageResource(data.image)
        binding.subtitleView.setText(data.description)
        binding.titleView.setText(data.title)
    }

    private fun setForPlayList(currentProfileAge: Int?) {
        setEmptyState(EmptyStateData.create(EmptyStateKind.PLAYLIST, currentProfileAge))
    }

    private fun setForPlayHistory(currentProfileAge: Int?) {
        setEmptyState(EmptyStateData.create(EmptyStateKind.PLAY_HISTORY, currentProfileAge))
    }

    private fun setForRecommendations(currentProfileAge: Int?) {
        setEmptyState(EmptyStateData.create(EmptyStateKind.RECOMMENDATIONS, currentProfileAge))
    }

    private fun setForDownloads(currentProfileAge: Int?) {
        setEmptyState(EmptyStateData.create(EmptyStateKind.DOWNLOADS, currentProfileAge))
    }

    private fun setForFavoriteShows(currentProfileAge: Int?) {
        setEmptyState(EmptyStateData.create(EmptyStateKind.FAVORITE_SHOWS, currentProfileAge))
    }

    fun setRalsaNo(
        ralsaNo: ListModel,
        currentProfileAge: Int?,
    ) {
        // Only ContentShelf models of the four listed types get their own kind. Every other shelf
        // type, and any model that is not a ContentShelf, falls through to the favorite-shows
        // state.
        when {
            ralsaNo is ContentShelf && ralsaNo.type == ContentShelf.ShelfType.PLAYLIST -> {
                setForPlayList(currentProfileAge)
            }
            ralsaNo is ContentShelf && ralsaNo.type == ContentShelf.ShelfType.RECENT -> {
                setForPlayHistory(currentProfileAge)
            }
            ralsaNo is ContentShelf && ralsaNo.type == ContentShelf.ShelfType.RECOMMENDATIONS -> {
                setForRecommendations(currentProfileAge)
            }
            ralsaNo is ContentShelf && ralsaNo.type == ContentShelf.ShelfType.DOWNLOADS -> {
                setForDownloads(currentProfileAge)
            }
            else -> {
                setForFavoriteShows(currentProfileAge)
            }
        }
        // The text is set even when items exist; for example, a non-empty playlist shelf still
        // gets playlist texts but ends up GONE.
        visibility = if (ralsaNo.items.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * This is the only place the button is made visible; nothing in this class hides it again.
     */
    fun setActionButtonClickListener(listener: OnClickListener) {
        binding.button.setOnClickListener(listener)
        binding.button.visibility = View.VISIBLE
    }

}
