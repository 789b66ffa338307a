/*
 * Callback contract through which the highlight list delegates report a tapped card, with one
 * method per model type, each receiving the card's ImageView together with the tapped model.
 */
package de.dradefen.dalletec.ui.highlights.adapter

import android.widget.ImageView

import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

interface HighlightClickListener {

    fun onHighlightCompilationClicked(imageView: ImageView, item: CompilationModel)

    fun onHighlightEventClicked(imageView: ImageView, item: LiveEvent)

    fun onHighlightSeriesClicked(imageView: ImageView, item: SeriesModel)

    fun onHighlightVideoClicked(imageView: ImageView, item: VideoModel)
}
