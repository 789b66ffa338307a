package app.model.playlist

/** The on-demand videos of a recommendation widget (WidgetMapper.toOndemandWidget). */
data class OndemandWidget(val videos: List<VideoModel>)
