package app.alphabet

import app.error.LoadError
import app.model.content.TeaserTrackingBase

/**
 * The A-Z list as shown: letter headers and shows in order, the first position of each letter
 * (sections) and, per paged letter widget, the position from which its next page is loaded.
 */
data class AlphabetContentModel(
    val items: List<TeaserTrackingBase> = ArrayList(),
    val sections: Map<String, Int> = emptyMap(),
    val loadMoreThresholds: Map<String, Int> = emptyMap(),
    val isLoading: Boolean = false,
    val errorMessage: LoadError? = null,
) : TeaserTrackingBase() {
    override fun getTrackingLabel(): String = "A-Z"
}
