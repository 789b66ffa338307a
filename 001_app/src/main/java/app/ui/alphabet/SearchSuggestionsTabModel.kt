package app.ui.alphabet

import T5.LoadError
import app.model.content.TeaserTrackingBase

data class SearchSuggestionsTabModel(val items: MutableList<TeaserTrackingBase> = mutableListOf(),
                                     val isLoading: Boolean = false, val error: LoadError? = null) : TeaserTrackingBase() {
    /**
     * Every instance reports the same fixed label, whatever its items or state.
     */
    override val trackingLabel: String
        get() = "Recommendations"

}
