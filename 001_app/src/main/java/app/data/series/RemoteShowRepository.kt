/*
 * Maps responses of the series and page APIs into show, series, season and related-content
 * entities, returned as RxJava Singles for the ShowRemoteSource contract. Each public method calls
 * exactly one API endpoint, converts the result with toSingle and builds its entity in a single
 * map step. fetchSeries does the most: partitionWidgets sorts the page widgets by compilation type
 * into seasons and show teasers, and the first widget supplies the paging for the related content.
 * toSeason is shared by fetchSeason and partitionWidgets, so a season gets the same defaults on
 * both paths. In the season, series and widget paths, missing pagination is filled from teaser
 * counts or from the request arguments.
 */
package app.data.series

import api.model.series.SeriesDetailEntity
import api.model.series.SeriesLetterSectionEntity
import api.model.series.SeriesRelatedContentEntity
import api.model.series.SeriesSeasonEntity
import app.api.widget.WidgetMapper
import app.api.widget.copyWidgetPiano
import app.data3.DescriptionException
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.network4.toSingle
import app.series2.SeriesItemMapper
import app.series2.SeriesMapper
import app.teaser3.TeaserEntity
import app.teaser3.TeaserMapper
import ard.api.PageApi
import ard.api.SeriesApi
import de.dradefen.dalletec.api.model.ard.widget.Widget
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Holds no state besides the two injected API services.
 */
class RemoteShowRepository @Inject constructor(
    private val seriesService: SeriesApi,
    private val pageService: PageApi,
) : ShowRemoteSource {
    override fun fetchShowsByWidget(
        channel: String,
        widgetId: String,
        pageNumber: Int,
        pageSize: Int,
    ): Single<PageDataEntity<SeriesLetterSectionEntity>> {
        // Wraps the one editorial widget as a single letter section. Its pagination fields stay
        // null when the response has none. The page metadata is a fixed "shows" placeholder with
        // empty tracking maps, unlike fetchChannelShows, which takes its tracking from the
        // response.
        return seriesService.getChannelEditorialWidget(channel, widgetId, pageNumber, pageSize)
            .toSingle()
            .map { widget ->
                val letterSectionEntity = SeriesLetterSectionEntity(
                    widget.id,
                    widget.title,
                    SeriesMapper.widgetsToSeries(channel, listOf(widget)),
                    widget.pagination?.pageNumber,
                    widget.pagination?.pageSize,
                    widget.pagination?.totalElements,
                )

                PageDataEntity(
                    rawData = letterSectionEntity,
                    pageEntity = PageEntity(
                        name = "shows",
                        title = "",
                        description = "",
                        channel = channel,
                        images = null,
                        tracking = emptyMap(),
                        trackingPiano = emptyMap(),
                    ),
                )
            }
            .doOnError { throw DescriptionException("Show results were null for: $channel and widgetId $widgetId") }
    }

    override fun fetchChannelShows(channel: String): Single<PageDataEntity<List<SeriesLetterSectionEntity>>> {
        // Every widget of the channel shows page becomes its own letter section, so a page with
        // three widgets yields three sections. Each section carries its widget's Piano tracking,
        // and the page-level tracking comes from the page response.
        return seriesService.getChannelShowsPage(channel)
            .toSingle()
            .map { pageData ->
                val sections = pageData.widgets.map { widget ->
                    SeriesLetterSectionEntity(
                        widget.id,
                        widget.title,
                        SeriesMapper.widgetsToSeries(channel, listOf(widget)),
                        widget.pagination?.pageNumber,
                        widget.pagination?.pageSize,
                        widget.pagination?.totalElements,
                        trackingPiano = WidgetMapper.trackingPianoToMap(widget.trackingPiano),
                    )
                }
                PageDataEntity(
                    sections,
                    PageEntity(
                        name = "shows",
                        title = "",
                        description = "",
                        channel = channel,
                        images = null,
                        tracking = WidgetMapper.trackingToMap(pageData.tracking),
                        trackingPiano = WidgetMapper.trackingPianoToMap(pageData.trackingPiano),
                    ),
                )
            }
            .doOnError { throw DescriptionException("Show results were null for: $channel") }
    }

    override fun fetchSeason(seasonId: String, pageNumber: Int, pageSize: Int): Single<SeriesSeasonEntity> {
        // Requests the season's widget with the fixed channel "ard" and maps it through toSeason.
        return pageService.getAssetWidget(seasonId, "ard", pageNumber, pageSize)
            .toSingle()
            .map { widget: Widget ->
                toSeason(widget)
            }
    }

    override fun fetchSeries(seriesId: String, withEpisodes: Boolean): Single<PageDataEntity<SeriesDetailEntity>> {
        return seriesService.getSeriesPage(seriesId, withEpisodes)
            .toSingle()
            .map { pageData ->
                val pageTracking = WidgetMapper.trackingToMap(pageData.tracking)
                // Whether any season was found is passed on to pageToSeries.
                val (seasons, items) = partitionWidgets(widgets = pageData.widgets)

                // The first widget of the page supplies the related-content id and paging,
                // whatever its compilation type. With no widgets, the id falls back to
                // "itemsOfShow".
                val relatedWidget = pageData.widgets.firstOrNull()
                val widgetId = relatedWidget?.id ?: "itemsOfShow"
                // Page size falls back to the first widget's teaser count, and to 20 when the page
                // has no widgets. For example, no pagination with 12 teasers gives 12, and an
                // empty widget list gives 20.
                val pageSize = relatedWidget?.let { widget ->
                    widget.pagination?.pageSize ?: widget.teasers.size
                } ?: 20
                // The total falls back the same way but ends at pageSize. An empty widget list
                // therefore yields a total of 20.
                val totalElements = relatedWidget?.let { widget ->
                    widget.pagination?.totalElements ?: widget.teasers.size
                } ?: pageSize

                // The related content starts at page number 0 and holds the teasers of all
                // itemsOfShow widgets. The page entity is labelled "series" with the fixed channel
                // "ard".
                PageDataEntity(
                    SeriesDetailEntity(
                        series = SeriesMapper.pageToSeries(
                            seriesId,
                            pageData,
                            withEpisodes,
                            seasons.isNotEmpty(),
                        ),
                        seriesHomepageUrl = pageData.links?.homepage?.href,
                        seasons = seasons,
                        relatedContent = SeriesRelatedContentEntity(
                            widgetId,
                            0,
                            pageSize,
                            totalElements,
                            items,
                        ),
                        isChildContent = pageData.isChildContent,
                        targetLink = pageData.links?.self?.href,
                        episode = pageData.episode?.let { SeriesItemMapper.toPlaylistItem(it) },
                        trailer = pageData.trailer?.let { SeriesItemMapper.toPlaylistItem(it) },
                    ),
                    pageEntity = PageEntity(
                        name = "series",
                        title = "",
                        description = "",
                        channel = "ard",
                        images = null,
                        tracking = pageTracking,
                        trackingPiano = WidgetMapper.trackingPianoToMap(pageData.trackingPiano),
                    ),
                )
            }
    }

    override fun fetchWidget(widgetId: String, pageNumber: Int, pageSize: Int): Single<SeriesRelatedContentEntity> {
        // Without pagination in the response, the reported page number is the requested one plus
        // one, so a request for page 2 reports page 3. The page size keeps the requested value,
        // and the total equals the number of teasers returned.
        return pageService.getAssetWidget(widgetId, "ard", pageNumber, pageSize)
            .toSingle()
            .map { widget ->
                val teasers = TeaserMapper.toTeasers(widget.teasers, widgetId)
                SeriesRelatedContentEntity(
                    id = widgetId,
                    pageNumber = widget.pagination?.pageNumber ?: (pageNumber + 1),
                    pageSize = widget.pagination?.pageSize ?: pageSize,
                    totalVideos = widget.pagination?.totalElements ?: teasers.size,
                    videos = teasers,
                )
            }
    }

    /**
     * Unlike fetchWidget, missing pagination here gives page 0, and the teaser count is used for
     * both size and total. A missing season number becomes an empty string, and the Piano tracking
     * is passed through unmapped.
     */
    private fun toSeason(widget: Widget) = SeriesSeasonEntity(
        id = widget.id,
        title = widget.title,
        pageNumber = widget.pagination?.pageNumber ?: 0,
        pageSize = widget.pagination?.pageSize ?: widget.teasers.size,
        totalEpisodes = widget.pagination?.totalElements ?: widget.teasers.size,
        episodes = TeaserMapper.toTeasers(widget.teasers, widget.id),
        seasonNumber = widget.seasonNumber ?: "",
        withAudiodescription = widget.withAudiodescription,
        withOriginalVersion = widget.withOriginalVersion,
        withOriginalWithSubtitle = widget.withOriginalWithSubtitle,
        withSignLanguage = widget.withSignLanguage,
        trackingPiano = widget.trackingPiano,
    )

    // Splits the page widgets into season widgets and the teasers of the show widgets.
    private fun partitionWidgets(widgets: List<Widget>): Pair<List<SeriesSeasonEntity>, List<TeaserEntity>> {
        val seasons = mutableListOf<SeriesSeasonEntity>()
        val items = mutableListOf<TeaserEntity>()

        // copyWidgetPiano is called on every widget before it is classified, including widgets
        // that end up in neither list.
        widgets.forEach { widget ->
            widget.copyWidgetPiano()
            // Widgets with any other compilation type are dropped. Teasers of several itemsOfShow
            // widgets are concatenated in page order.
            if (widget.compilationType == "itemsOfShow") {
                items += TeaserMapper.toTeasers(widget.teasers, widget.id)
            } else if (widget.compilationType == "itemsOfSeason") {
                seasons += toSeason(widget)
            }
        }

        return Pair(seasons, items)
    }
}
