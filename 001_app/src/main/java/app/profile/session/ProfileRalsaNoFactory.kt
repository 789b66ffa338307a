/*
 * Builds the titled list models of the profile page from plain item lists. Each builder looks up a
 * localized title, writes it into every item's widgetTitle (which changes the caller's objects),
 * and wraps the items in a ContentShelf with a shelf type. Favorite shows are wrapped in a
 * SeriesSectionModel instead. listFor maps the numeric list index shared with the event handler
 * and view model to the matching video builder.
 */
package app.profile.session

import android.content.Context
import app.auth2.AuthProvider
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.res.R
import app.resources.ResourceProvider
import app.series.SeriesModel
import app.series.SeriesSectionModel
import javax.inject.Inject

class ProfileRalsaNoFactory @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val authProvider: AuthProvider
) {

    private fun tagShows(
        list: List<SeriesModel>,
        title: String
    ): List<SeriesModel> {
        // widgetTitle is set on each item in place. The mapped result is discarded and the input
        // list is returned.
        list.map {
            it.widgetTitle = title
        }
        return list
    }

    /**
     * Like tagShows, this mutates the caller's items, so callers that must leave an object
     * untouched pass copies.
     */
    private fun tagVideos(
        list: List<VideoModel>,
        title: String
    ): List<VideoModel> {
        list.map {
            it.widgetTitle = title
        }
        return list
    }

    fun recentList(videos: List<VideoModel>): ContentShelf {
        val title: String = resourceProvider.getString(R.string.profile_recent)
        return ContentShelf(
            title,
            tagVideos(videos, title),
            false,
            ContentShelf.ShelfType.RECENT
        )
    }

    fun downloadsList(videos: List<VideoModel>): ContentShelf {
        val title: String = resourceProvider.getString(R.string.profile_downloads)
        return ContentShelf(
            title,
            tagVideos(videos, title),
            false,
            ContentShelf.ShelfType.DOWNLOADS
        )
    }

    fun playlistList(videos: List<VideoModel>): ContentShelf {
        // The child-mode title is picked when the list is built, so a later profile switch needs a
        // rebuild to change it.
        val title: String = resourceProvider.getString(
            if (authProvider.isChildProfileActive()) R.string.profile_playlist_child_mode else R.string.profile_playlist
        )
        return ContentShelf(
            title,
            tagVideos(videos, title),
            false,
            ContentShelf.ShelfType.PLAYLIST
        )
    }

    fun recommendationsList(videos: List<VideoModel>): ContentShelf {
        val title: String = resourceProvider.getString(R.string.profile_recommendations)
        // Recommendations get no widgetTitle; instead each passed item is flagged in place.
        videos.forEach { it.isRecommendation = true }
        return ContentShelf(
            title,
            videos,
            false,
            ContentShelf.ShelfType.RECOMMENDATIONS
        )
    }

    fun favoritesList(shows: List<SeriesModel>): SeriesSectionModel {
        val title: String = resourceProvider.getString(R.string.profile_favorites)
        return SeriesSectionModel(
            title,
            tagShows(shows, title),
            true
        )
    }

    /**
     * Index 3 is missing here because favorites are built by favoritesList, so 3, 5 or a negative
     * index throw.
     */
    fun listFor(index: Int, videos: List<VideoModel>): ContentShelf {
        return when (index) {
            0 -> playlistList(videos)
            1 -> recentList(videos)
            2 -> recommendationsList(videos)
            4 -> downloadsList(videos)
            else -> throw IllegalArgumentException("ProfileViewModel: unexpected list index: $index")
        }
    }

    companion object {
        /**
         * True only when the title equals the localized favorites string that favoritesList sets,
         * so a null title never matches.
         */
        fun matchesFavoritesTitle(context: Context, title: String?): Boolean =
            context.getString(R.string.profile_favorites) == title

    }
}
