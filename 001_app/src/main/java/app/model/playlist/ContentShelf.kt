/*
 * Holds a titled, expandable list of videos tagged with a shelf type, an optional limit and a
 * highlight flag.
 */
package app.model.playlist

import app.model.content.ListModel

class ContentShelf(
    title: String,
    list: List<VideoModel>,
    isExpanded: Boolean = true,
    val type: ShelfType = ShelfType.NORMAL,
    val limit: Int? = null,
    val isHighlighted: Boolean = false,
) : ListModel(title, isExpanded, list) {

    enum class ShelfType {
        NORMAL,
        PLAYLIST,
        RECENT,
        DOWNLOADS,
        PLAYER_FULLSCREEN_RECOMMENDATIONS,
        RECOMMENDATIONS
    }

    companion object {

        fun ContentShelf.updateHistoryFlags() =
            apply {
                items.filterIsInstance<VideoModel>().forEach {
                    // PLAYLIST shelves turn history removal off and every other type turns it on,
                    // overwriting earlier values; non-VideoModel items are skipped.
                    it.isRemoveFromHistoryEnabled = type !== ShelfType.PLAYLIST
                }
            }
    }
}
