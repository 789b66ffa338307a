/*
 * Fetches a compilation page's metadata and its content widget in sequence, and turns them into
 * one PageDataEntity for the UI layer. The page response is checked first: an empty widget list
 * fails the chain before the widget request is made. Its metadata is then copied into a
 * CompilationPage whose only widget is the separately fetched one. The last step maps that widget
 * through WidgetMapper and the metadata into a PageEntity.
 */
package app.data.series

import ard.api.PageApi
import app.api.widget.TeaserImageMapper
import app.api.widget.WidgetMapper
import app.data3.DescriptionException
import app.network4.toSingle
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.api.widget.WidgetEntity
import de.dradefen.dalletec.api.model.ard.compilation.CompilationPage
import io.reactivex.rxjava3.core.Single

/**
 * Builds a compilation page from two requests: the page for its metadata, then the widget for its
 * content.
 */
class CompilationRepository(
    private val pageService: PageApi,
) : CompilationDataSource {

    /**
     * pageSize is passed only to the widget request. An error from either request, or from the
     * empty-widgets check, ends the returned Single with that error, and no PageDataEntity is
     * emitted.
     */
    override fun loadCompilation(
        channelId: String,
        compilationId: String,
        pageSize: Int,
    ): Single<PageDataEntity<WidgetEntity>> {
        return pageService.getCompilationPage(channelId, compilationId)
            .toSingle()
            .map { response ->
                if (response.widgets.isEmpty()) {
                    // A page with an empty widget list is rejected by throwing
                    // DescriptionException.
                    throw DescriptionException("Editorial page widgets returned were null")
                }

                // The page response passes through unchanged, so flatMap can still read its
                // metadata after the widget arrives.
                response
            }
            .flatMap { pageResp ->
                pageService.getCompilationWidget(channelId, compilationId, pageSize)
                    .toSingle()
                    .map { widgetResp ->
                        CompilationPage(
                            id = pageResp.id,
                            images = pageResp.images,
                            links = pageResp.links,
                            personalized = pageResp.personalized,
                            title = pageResp.title,
                            description = pageResp.description,
                            tracking = pageResp.tracking,
                            trackingPiano = pageResp.trackingPiano,
                            widgets = listOf(widgetResp),
                            isChildContent = pageResp.isChildContent
                        )
                    }
            }
            .map { resp ->
                val widgetEntity = WidgetMapper.buildWidgetData(
                    resp.widgets.first(),
                    0,
                    channelId,
                    "compilations",
                )

                // The name is the fixed "compilations" rather than the response id, and the channel
                // goes into channel. A null isChildContent becomes false.
                val pageEntity = PageEntity(
                    name = "compilations",
                    title = resp.title,
                    description = resp.description,
                    channel = channelId,
                    images = resp.images?.let { TeaserImageMapper.extractUrls(it) }?.mapKeys { (type, _) -> type.toString() },
                    tracking = WidgetMapper.trackingToMap(resp.tracking),
                    trackingPiano = WidgetMapper.trackingPianoToMap(resp.trackingPiano),
                    isChildContent = resp.isChildContent ?: false,
                )

                // rawData holds the widget from the second response. resp.widgets always has
                // exactly one element, built by listOf, so the first() call above cannot hit an
                // empty list.
                PageDataEntity(
                    pageEntity = pageEntity,
                    rawData = widgetEntity
                )
            }
    }
}
