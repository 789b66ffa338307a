package ui.highlights.adapter

import app.model.playlist.VideoModel

/** Told when a teaser's playlist button has added its video to the playlist. */
fun interface PlaylistClickListener {
    fun onAddedToPlaylist(videoModel: VideoModel)
}
