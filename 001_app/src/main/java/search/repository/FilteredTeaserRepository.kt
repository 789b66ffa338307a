package search.repository

import javax.inject.Inject
import app.api.widget.WidgetEntity
import app.model.content.TeaserTrackingBase
import app.teaser3.TeaserEntity
import app.widget.mapper.WidgetMappers
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.domain.uimodels.search.SearchRecommendationsModel
import repository.MediaRepository

/**
 * The FilteredTeaserRepository is responsible for retrieving widgets of all types from the MediaRepository
 * and using its [load] method to get a single widget mapped as [SearchRecommendationsModel] compatible with
 * the Search itself.
 * Used for fetching either child or parent widgets based on the provided [Params].
 */
class FilteredTeaserRepository @Inject constructor(private val remoteSource: MediaRepository) {

    /**
     * The type filter contains a list of teaser types to be included - all other teaser types will be dropped
     */
    private val supportedTeaserTypes = listOf(
        TeaserType.EDITORIAL_PAGE,
        TeaserType.COMPILATION,
        TeaserType.LIVE,
        TeaserType.LIVE_EVENT,
        TeaserType.ONDEMAND,
        TeaserType.SHOW
    )

    fun load(params: Params) = getWidget(params.id, params.isChild)
        .map { it.toWidgetModel() }

    private fun getWidget(id: String, isChild: Boolean) = when {
        // Child widgets load without the id. The id is used only for parent widgets.
        isChild -> remoteSource.getSuggestions()
        else -> remoteSource.getWidgetById(id)
    }

    private fun List<TeaserEntity>.filterSupportedTeasers() =
        filter { supportedTeaserTypes.contains(it.type) }

    /**
     * Unsupported teaser types are dropped first, and teasers the mapper returns null for are
     * skipped, so items can be empty even when the widget has teasers.
     */
    private fun WidgetEntity.toWidgetModel() =
        SearchRecommendationsModel(
            title = title,
            titleVisible = titleVisible,
            items = teasers
                .filterSupportedTeasers()
                .toTeaserItems(title))

    private fun List<TeaserEntity>.toTeaserItems(widgetTitle: String): List<TeaserTrackingBase> = mapNotNull { WidgetMappers.map(it, widgetTitle) }
        .toList()

    data class Params(val id: String, val isChild: Boolean)
}
