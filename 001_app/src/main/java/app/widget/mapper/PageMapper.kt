/*
 * Converts a series page's raw detail into the Page that the series screen shows, and converts
 * shows between their stored entity and SeriesModel. mapPage builds the show with toSeries, each
 * season with mapSeason and the related videos with mapRelated, and every episode list passes
 * through toVideos. The title, description and tracking come from the page entity itself. toSeries
 * and toEntity sit in the companion object, so callers can use them without an instance.
 */
package app.widget.mapper

import api.model.series.SeriesDetailEntity
import api.model.series.SeriesItemEntity
import api.model.series.SeriesRelatedContentEntity
import api.model.series.SeriesSeasonEntity
import app.ard.model.ImageMap
import app.ard.model.Page
import app.model.playlist.VideoModel
import app.nav.PageDataEntity
import app.series.SeriesDetailsModel
import app.series.SeriesItemModel
import app.series.SeriesModel
import app.series.SeriesRelatedContentModel
import app.series.SeriesSeasonModel
import app.series2.SeriesEntity
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import javax.inject.Inject

/**
 * Maps a series page (the show, its seasons with their episodes, related videos) and stored shows to
 * the models of the series page, the A-Z list and the favourites.
 */
class PageMapper @Inject constructor() {

    /** The page's raw data is the series' [SeriesDetailEntity]; the result carries a [SeriesDetailsModel]. */
    fun mapPage(page: PageDataEntity<*>): Page {
        // The page must carry a SeriesDetailEntity, because any other raw data throws a
        // ClassCastException at this cast.
        val detail = page.rawData as SeriesDetailEntity
        // The widget title is the show's name, and a missing homepage URL becomes an empty string.
        val series = toSeries(detail.series, detail.series.name).copy(homePageUrl = detail.seriesHomepageUrl.orEmpty())
        // The episode and the trailer are optional and stay null when the detail lacks them.
        val details = SeriesDetailsModel(
            series,
            detail.seasons.map { mapSeason(it) },
            mapRelated(detail.relatedContent),
            detail.isChildContent,
            detail.isFamilyFriendly,
            detail.episode?.let(::toItem),
            detail.trailer?.let(::toItem)
        )
        val entity = page.pageEntity
        // An empty page title falls back to the show's short title, which toSeries sets to the
        // entity's name.
        return Page(
            Page.PageType.SERIES, details, entity.title.ifEmpty { series.shortTitle }, entity.description, series.images,
            entity.tracking, entity.trackingPiano, detail.isChildContent, detail.isFamilyFriendly
        )
    }

    /**
     * The paging fields (page number, page size, total episodes) and the access flags pass through
     * unchanged.
     */
    fun mapSeason(season: SeriesSeasonEntity) = SeriesSeasonModel(
        season.id, season.title, toVideos(season.episodes), season.pageNumber, season.pageSize,
        season.totalEpisodes, season.seasonNumber, season.withAudiodescription, season.withOriginalVersion,
        season.withOriginalWithSubtitle, season.withSignLanguage
    )

    private fun mapRelated(related: SeriesRelatedContentEntity) = SeriesRelatedContentModel(
        related.id, toVideos(related.videos), related.pageNumber, related.pageSize, related.totalVideos
    )

    private fun toItem(item: SeriesItemEntity) =
        SeriesItemModel(item.id, item.title, item.synopsis, item.maturityContentRating, item.binaryFeatures)

    /** The episodes of a season or of the show's widget: the videos among their teasers, as their further pages map them (WidgetPageUseCase). */
    private fun toVideos(teasers: List<TeaserEntity>) = teasers.mapNotNull { WidgetMappers.mapWidget(it) }.filterIsInstance<VideoModel>()

    /**
     * The companion object is named factory, so Java callers reach these functions as
     * PageMapper.factory.
     */
    companion object factory {

        // The short, medium and long titles all take the entity's name. The target link falls back
        // to entity.target when targetLink is null. The images and trackingPiano are cast to the
        // map types the model expects.
        fun toSeries(entity: SeriesEntity, widgetTitle: String) = SeriesModel(
            id = entity.id,
            images = ImageMap.CREATOR.fromMap(entity.images as Map<ImageType?, String>),
            shortTitle = entity.name,
            mediumTitle = entity.name,
            longTitle = entity.name,
            summary = entity.synopsis,
            alphabetKey = entity.letter,
            channelId = entity.channel,
            publicationName = entity.publicationName,
            seriesType = entity.seriesType,
            titleVisible = entity.isTitleVisible,
            isChildContent = entity.isChildContent,
            isFamilyFriendly = entity.isFamilyFriendly,
            teaserType = entity.teaserType,
            targetLink = entity.targetLink ?: entity.target,
            widgetTitle = widgetTitle,
            trackingPiano = entity.trackingPiano as Map<String, Any>?,
        )

        // The reverse of toSeries: only shortTitle is stored as the name, so medium and long
        // titles, the widget title and homePageUrl are lost on a round trip. targetLink fills both
        // target and targetLink.
        fun toEntity(series: SeriesModel) = SeriesEntity(
            id = series.id,
            channel = series.channelId,
            publicationName = series.publicationName,
            target = series.targetLink,
            name = series.shortTitle,
            images = series.images.toUrlMap(),
            letter = series.alphabetKey,
            synopsis = series.summary,
            seriesType = series.seriesType,
            isChildContent = series.isChildContent,
            isFamilyFriendly = series.isFamilyFriendly,
            teaserType = series.teaserType,
            targetLink = series.targetLink,
            trackingPiano = series.trackingPiano,
            isTitleVisible = series.titleVisible,
        )
    }
}
