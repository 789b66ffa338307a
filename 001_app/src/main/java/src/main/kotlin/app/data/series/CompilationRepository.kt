package app.data.series

import ard.api.PageApi
import app.api.widget.TeaserImageMapper
import app.api.widget.WidgetMapper
import app.data3.DescriptionException
import app.network4.toSingle
import app.nav.PageDataEntity
import app.nav.PageEntity
import de.dradefen.dalletec.api.model.ard.compilation.CompilationPage
import na.x_2

/**
 * Builds a compilation page from two requests: the page for its metadata, then the widget for its
 * content.
 */
class CompilationRepository(
    private val pageService: PageApi,
) : CompilationDataSource {

    override fun loadCompilation(
        channelId: String,
        compilationId: String,
        pageSize: Int,
    ): x_2<PageDataEntity> {
        return pageService.getCompilationPage(channelId, compilationId)
            .toSingle()
            .n { response ->
                if (response.widgets.isEmpty()) {
                    // A page with an empty widget list is rejected by throwing
                    // DescriptionException.
                    throw DescriptionException("Editorial page widgets returned were null")
                }

                response
            }
            .k { pageResp ->
                pageService.getCompilationWidget(channelId, compilationId, pageSize)
                    .toSingle()
                    .n { widgetResp ->
                        CompilationPage(
                            id = pageResp.id,
                            images = pageResp.images,
                            links = pageResp.links,
                            isPersonalized = pageResp.isPersonalized,
                            title = pageResp.title,
                            description = pageResp.description,
                            tracking = pageResp.tracking,
                            trackingPiano = pageResp.trackingPiano,
                            widgets = listOf(widgetResp),
                            isChildContent = pageResp.isChildContent
                        )
                    }
            }
            .n { resp ->
                val widgetEntity = WidgetMapper.buildWidgetData(
                    response = resp.widgets.firstOrNull(),
                    gridColumns = 0,
                    clientId = channelId,
                    pageType = "compilations",
                )

                // The id is the fixed "compilations" rather than the response id, and the channel
                // goes into clientName. A null isChildContent becomes false.
                val pageEntity = PageEntity(
                    id = "compilations",
                    title = resp.title,
                    description = resp.description,
                    clientName = channelId,
                    images = resp.images?.let { TeaserImageMapper.extractUrls(it) },
                    tracking = WidgetMapper.trackingToMap(resp.tracking),
                    trackingPiano = WidgetMapper.trackingPianoToMap(resp.trackingPiano),
                    isChildContent = resp.isChildContent ?: false,
                )

                PageDataEntity(
                    pageEntity = pageEntity,
                    rawData = widgetEntity
                )
            }
    }
}
