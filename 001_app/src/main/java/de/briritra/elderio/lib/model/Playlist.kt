package de.briritra.elderio.lib.model

import de.briritra.elderio.lib.EncodedEvent
import kotlinx.serialization.Serializable

/** The player's playlist: its items, the items offered after them, and the playing item's index. */
@Serializable
data class Playlist(
    val items: List<PlaylistItem>,
    val moreOf: List<PlaylistItem> = emptyList(),
    val currentIndex: Int = 0,
) {
    /** Asks the player script to skip to the next (forward) or previous item. */
    @Serializable
    class Skip(val forward: Boolean) : EncodedEvent("Playlist.skip") {
        override fun encode(): String = format.encodeToString(serializer(), this)
    }

    /** Asks the player script to play the item with this id. */
    @Serializable
    class SkipToItem(val id: String) : EncodedEvent("Playlist.skipToItem") {
        override fun encode(): String = format.encodeToString(serializer(), this)
    }
}
