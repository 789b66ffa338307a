package playlist

/** A change of the watch list that VideoPlaylistRepository sends to its collectors. */
sealed interface PlaylistChange

data class VideoAddedEvent(val videoId: String) : PlaylistChange

data class VideoRemovedEvent(val videoId: String) : PlaylistChange
