package ui.highlights.adapter

import app.live.LiveChannel
import app.live.LiveEvent
import app.model2.CompilationModel
import app.model2.PageModel
import app.model.playlist.VideoModel
import app.series.SeriesModel

/**
 * Clicks on the stage's teasers (and additions to the playlist from its button): StageAdapter reports
 * them to HighlightsCarousel, which hands them to the screen.
 */
interface BasicButton : PlaylistClickListener {
    fun onItemClicked(item: VideoModel)
    fun onItemClicked(item: LiveEvent)
    fun onItemClicked(item: LiveChannel)
    fun onItemClicked(item: CompilationModel)
    fun onItemClicked(item: SeriesModel)
    fun onItemClicked(item: PageModel)
}
