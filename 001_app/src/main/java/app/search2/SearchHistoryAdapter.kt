/*
 * Supplies the row holders for search suggestions in a sectioned list. The factory claims any
 * SearchSuggestion item, and each holder shows the item's text in region colors and marks history
 * entries apart from suggestions. Taps go to the PlaybackHandler with the text that was bound
 * last.
 */
package app.search2

import android.view.View
import android.widget.ImageView
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible
import app.binding.ImageTextRowBinding
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.ViewIds
import de.dradefen.dalletec.domain.uimodels.search.SearchSuggestion
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import theme.ColorProviders

class SearchHistoryAdapter(
    val searchHistoryAndSuggestionsClickHandler: PlaybackHandler,
    regionId: Int?,
) : SectionHolderFactory(LayoutIds.imageTextRow) {

    /**
     * Colors are resolved once for the given region and shared by every holder.
     */
    private val colorProvider = ColorProviders.forRegion(regionId)
    override fun isForItem(item: Any) = item is SearchSuggestion

    override fun createSectionViewHolder(view: View) = SearchHistoryViewHolder(view)

    inner class SearchHistoryViewHolder(view: View) : SectionViewHolder(view) {

        private val binding = ImageTextRowBinding.bind(view)
        // Kept so that the click listeners, which are set once in init, act on whichever item is
        // bound now, even after the holder is recycled.
        private var currentQuery: String = ""

        override fun bindItem(item: Any) = bindHistoryItem(item as SearchSuggestion)

        fun bindHistoryItem(item: SearchSuggestion) {
            super.bindItem(item)
            val color = colorProvider.textColor().toArgb()
            binding.caption.text = item.text
            binding.caption.setTextColor(color)
            // The extra icon appears only for history entries, and the badge switches between the
            // history and suggestion drawables.
            binding.icon.isVisible = item.fromHistory
            binding.icon.setColorFilter(colorProvider.iconColor().toArgb())
            binding.badge.setImageResource(if (item.fromHistory) DrawableResources.historyIcon else DrawableResources.suggestionIcon)
            binding.badge.setColorFilter(color)
            currentQuery = item.text
        }

        private fun onItemClicked(view: View) {
            searchHistoryAndSuggestionsClickHandler.onSuggestionClicked(currentQuery)
        }

        private fun onClearClicked(view: View) {
            searchHistoryAndSuggestionsClickHandler.onTextChangedFromHistory(currentQuery)
        }

        // A tap on the row runs the suggestion, while a tap on the row icon passes the text to
        // onTextChangedFromHistory.
        init {
            view.setOnClickListener(::onItemClicked)
            view.findViewById<ImageView>(ViewIds.rowIcon).setOnClickListener(::onClearClicked)
        }
    }
}
