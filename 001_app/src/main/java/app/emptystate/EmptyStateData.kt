package app.emptystate

import de.dradefen.dalletec.R

/** What an empty "my page" shelf shows: an image, a title and a description (resource ids). */
class EmptyStateData(val image: Int, val title: Int, val description: Int) {

    companion object {
        /** The texts are the same for every profile age. */
        fun create(kind: EmptyStateKind, age: Int?): EmptyStateData = when (kind) {
            EmptyStateKind.PLAYLIST -> EmptyStateData(R.drawable.image_placeholder, R.string.empty_state_playlist_title, R.string.empty_state_playlist_description)
            EmptyStateKind.PLAY_HISTORY -> EmptyStateData(R.drawable.image_placeholder, R.string.empty_state_history_title, R.string.empty_state_history_description)
            EmptyStateKind.DOWNLOADS -> EmptyStateData(R.drawable.image_placeholder, R.string.empty_state_downloads_title, R.string.empty_state_downloads_description)
            EmptyStateKind.RECOMMENDATIONS -> EmptyStateData(R.drawable.image_placeholder, R.string.empty_state_recommendations_title, R.string.empty_state_recommendations_description)
            EmptyStateKind.FAVORITE_SHOWS -> EmptyStateData(R.drawable.image_placeholder, R.string.empty_state_favorites_title, R.string.empty_state_favorites_description)
        }
    }
}
