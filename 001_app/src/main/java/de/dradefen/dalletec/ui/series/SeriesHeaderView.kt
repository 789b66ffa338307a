/*
 * Fills the phone series header from a SeriesDetailsModel and ties its button row to three
 * LiveData streams of the view model. bind sets the title, summary and static button state first.
 * It then needs a lifecycle owner from the view tree before it can observe anything.
 */
package de.dradefen.dalletec.ui.series

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding.SeriesContentBinding
import app.config.SeriesDetailViewModel
import app.series.SeriesDetailsModel

/**
 * The series header on phones: title, summary and the button row, which follows the view model's
 * favourite state, the episode to play and the trailer.
 */
class SeriesHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = SeriesContentBinding.inflate(LayoutInflater.from(context), this)

    fun bind(details: SeriesDetailsModel, viewModel: SeriesDetailViewModel, listener: SeriesButtonRow.Listener) {
        val series = details.series
        // ifEmpty falls back only for an empty string, so a medium title made of spaces still wins
        // over the short title.
        binding.titleView.text = series.mediumTitle.ifEmpty { series.shortTitle }
        binding.subtitleView.text = series.summary
        binding.buttonRow.bind(details, listener, binding.titleView)
        binding.buttonRow.setFavoriteVisible(series.seriesType.isFavoriteAvailable)
        // If no owner is found, bind stops here and the favourite, play and trailer buttons never
        // follow the view model. Each bind that does find an owner adds three new observers.
        val owner = findViewTreeLifecycleOwner() ?: return
        viewModel.observeFavorite().observe(owner) { binding.buttonRow.setFavorite(it) }
        viewModel.loadCurrentEpisode().observe(owner) { binding.buttonRow.setPlayButton(it) }
        viewModel.getSelectedEpisodeLiveData().observe(owner) { binding.buttonRow.setTrailerButton(it) }
    }
}
