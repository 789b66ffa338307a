package search

import ard.api.SearchApi
import app.api.widget.copyWidgetPiano
import app.info.BuildInfoProvider
import app.network4.toObservable
import app.search.SearchRequest
import app.teaser3.TeaserMapper
import de.dradefen.dalletec.api.model.ard.widget.Widget
import na.q
import qa.g

class SearchRepositoryImpl(
    private val searchService: SearchApi,
    private val buildInfoProvider: BuildInfoProvider,
) : SearchRepository {

    /**
     * Always asks for one page of 48 items. The offset and limit in the request are not used here.
     */
    override fun searchWidget(request: SearchRequest): q<WidgetContent> {
        return searchService.getSearchShow(
            widgetId = request.searchFilters.type.widgetId,
            searchstring = request.query,
            pageSize = 48,
            maxChars = request.searchFilters.maxChars,
            sortOrder = request.searchFilters.sortOrder,
            duration = request.searchFilters.duration,
            days = request.searchFilters.days,
            publicationService = request.searchFilters.publicationService,
            source = request.searchFilters.source.key,
            clientId = buildInfoProvider.buildInfo.clientType.toApiName(),
        )
            .toObservable()
            .map(ShowMapper)
    }

    override fun searchPaged(request: SearchRequest): q<WidgetContent> {
        return searchService.getSearchVod(
            widgetId = request.searchFilters.type.widgetId,
            searchstring = request.query,
            pageNumber = request.offset / request.limit,
            pageSize = request.limit,
            maxChars = request.searchFilters.maxChars,
            sortOrder = request.searchFilters.sortOrder,
            duration = request.searchFilters.duration,
            days = request.searchFilters.days,
            publicationService = request.searchFilters.publicationService,
            source = request.searchFilters.source.key,
            clientId = buildInfoProvider.buildInfo.clientType.toApiName(),
        )
            .toObservable()
            .map(VodMapper)
    }

    private object VodMapper : g<Widget, WidgetContent> {
        fun map(widget: Widget): WidgetContent {
            widget.copyWidgetPiano()
            val widgetId = widget.id
            val teaser = TeaserMapper.mapTeasers(
                widget.teasers,
                widgetId
            )
            val pageData = widget.pagination
            // Without pagination data, the total falls back to the number of mapped teasers.
            val total = pageData?.totalElements ?: teaser.size
            return WidgetContent(
                widgetTitle = widget.title,
                items = teaser,
                totalCount = total
            )
        }

        override fun apply(widget: Widget): WidgetContent {
            return map(widget)
        }
    }

    private object ShowMapper : g<Widget, WidgetContent> {
        fun map(widget: Widget): WidgetContent {
            widget.copyWidgetPiano()
            val widgetId = widget.id
            val teaser = TeaserMapper.mapTeasers(
                widget.teasers,
                widgetId
            )
            val pageData = widget.pagination
            val total = pageData?.totalElements ?: teaser.size
            // The default of 48 matches the page size that searchWidget requests.
            val pageSize = pageData?.pageSize ?: 48
            // a total below one page means everything is already loaded
            val totalFinal = if (pageSize > total) {
                teaser.size
            } else {
                total
            }
            return WidgetContent(
                widgetTitle = widget.title,
                items = teaser,
                totalCount = totalFinal
            )
        }

        override fun apply(widget: Widget): WidgetContent {
            return map(widget)
        }
    }

    /**
     * totalCount can be larger than items.size when the server reports more pages.
     */
    class WidgetContent(
        val items: List<Any?>,
        val totalCount: Int,
        private val widgetTitle: String,
    )

    companion object
}
