/*
 * Holds the suggestion teasers, a loading flag and an optional error, tracked under a fixed label.
 */
package app.ui.alphabet

import app.error.LoadError
import app.model.content.TeaserTrackingBase

data class SearchSuggestionsTabModel(val items: MutableList<TeaserTrackingBase> = mutableListOf(),
                                     val isLoading: Boolean = false, val error: LoadError? = null) : TeaserTrackingBase() {
    override fun getTrackingLabel(): String = "Recommendations"

}
