/*
 * Runs two search queries against SearchApi and turns each response widget into a WidgetContent of
 * teaser entities and a total count. searchWidget asks the show endpoint for one page of 48 and
 * maps it with ShowMapper. searchPaged asks the VOD endpoint for the page matching the request's
 * offset and limit and maps it with VodMapper. Both pass the build's client type, so a client type
 * without an API name makes the call throw before any request is made.
 */
package search

import ard.api.SearchApi
import app.api.widget.copyWidgetPiano
import buildinfo.BuildInfoProvider
import app.network4.toObservable
import app.search.SearchRequest
import app.teaser3.TeaserEntity
import app.teaser3.TeaserMapper
import de.dradefen.dalletec.api.model.ard.widget.Widget
import io.reactivex.rxjava3.core.Observable as q
import io.reactivex.rxjava3.functions.Function as g

class SearchRepositoryImpl(
    private val searchService: SearchApi,
    private val buildInfoProvider: BuildInfoProvider,
) : SearchRepository {

    override fun searchWidget(request: SearchRequest): q<WidgetContent> {
        return searchService.getSearchShow(
            channel = request.searchFilters.institutionId.channelId,
            searchString = request.query,
            pageSize = 48,
            subtitle = request.searchFilters.subtitle,
            audioDes = request.searchFilters.audioDes,
            signLang = request.searchFilters.signLang,
            childCont = request.searchFilters.childCont,
            familyOrChildCont = request.searchFilters.familyOrChildCont,
            sortingCriteria = request.searchFilters.sortingCriteria.value,
            clientType = buildInfoProvider.buildInfo.clientType.toApiName(),
        )
            .toObservable()
            .map(ShowMapper)
    }

    override fun searchPaged(request: SearchRequest): q<WidgetContent> {
        return searchService.getSearchVod(
            channel = request.searchFilters.institutionId.channelId,
            searchString = request.query,
            pageNumber = request.offset / request.limit,
            pageSize = request.limit,
            subtitle = request.searchFilters.subtitle,
            audioDes = request.searchFilters.audioDes,
            signLang = request.searchFilters.signLang,
            childCont = request.searchFilters.childCont,
            familyOrChildCont = request.searchFilters.familyOrChildCont,
            sortingCriteria = request.searchFilters.sortingCriteria.value,
            clientType = buildInfoProvider.buildInfo.clientType.toApiName(),
        )
            .toObservable()
            .map(VodMapper)
    }

    /**
     * Implements the RxJava Function so the object itself can be passed to map; apply only
     * delegates to map.
     */
    private object VodMapper : g<Widget, WidgetContent> {
        fun map(widget: Widget): WidgetContent {
            widget.copyWidgetPiano()
            val widgetId = widget.id
            val teaser = TeaserMapper.run {
                widget.teasers.createTeaserModels(widgetId)
            }
            val pageData = widget.pagination
            // Without pagination data the count falls back to the number of teasers returned.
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
            val teaser = TeaserMapper.run {
                widget.teasers.createTeaserModels(widgetId)
            }
            val pageData = widget.pagination
            val total = pageData?.totalElements ?: teaser.size
            // Defaults to 48, the page size searchWidget requests. With that size a reported total
            // of 30 is replaced by the teaser count, while a total of 100 is kept.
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
     * widgetTitle is private, so callers read only items and totalCount.
     */
    class WidgetContent(
        val items: List<TeaserEntity>,
        val totalCount: Int,
        private val widgetTitle: String,
    )

    companion object
}
