package app.model.content

import app.model.playlist.VideoModel

/**
 * A list of videos, such as a season of a series.
 */
abstract class VideoListModel(title: String, expanded: Boolean, videos: List<VideoModel>) :
    ListModel(title, expanded, videos)
