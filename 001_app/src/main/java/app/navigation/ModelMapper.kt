/*
 * Picks the empty-state kind for a tab from its list model: a ContentShelf maps by its shelf type,
 * and any other model maps to favorite shows.
 */
package app.navigation

import app.model.content.ListModel
import app.model.playlist.ContentShelf
import app.emptystate.EmptyStateKind

fun EmptyStateKind.Companion.toTabType(model: ListModel): EmptyStateKind {
    return when (model) {
        is ContentShelf -> {
            when (model.type) {
                // NORMAL shelves have no tab empty state, so error() throws an
                // IllegalStateException here.
                ContentShelf.ShelfType.NORMAL -> error("Unknown type ${this}")
                ContentShelf.ShelfType.PLAYLIST -> EmptyStateKind.PLAYLIST
                ContentShelf.ShelfType.RECENT -> EmptyStateKind.PLAY_HISTORY
                ContentShelf.ShelfType.DOWNLOADS -> EmptyStateKind.DOWNLOADS
                ContentShelf.ShelfType.RECOMMENDATIONS -> EmptyStateKind.RECOMMENDATIONS
                // Fullscreen player recommendations are also rejected; every other shelf type
                // returns a kind.
                ContentShelf.ShelfType.PLAYER_FULLSCREEN_RECOMMENDATIONS -> error("Unknown type ${this}")
            }
        }
        else -> {
            EmptyStateKind.FAVORITE_SHOWS
        }
    }
}
