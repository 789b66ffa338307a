package app.widget.mapper

import app.ard.model.ImageMap
import app.links.LinkModel
import app.live.LiveChannel
import app.live.LiveEvent
import app.model.content.TeaserTrackingBase
import app.model.playlist.VideoModel
import app.model2.CompilationModel
import app.model2.PageModel
import app.series.SeriesModel
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType

/** Maps the stored teasers of a widget to the list models that the screens show, by teaser type. */
@Suppress("UNCHECKED_CAST")
object WidgetMappers {

    val factory get() = this

    private fun images(teaser: TeaserEntity) = ImageMap.CREATOR.fromMap(teaser.images as Map<ImageType?, String>)

    private fun tracking(teaser: TeaserEntity) = teaser.trackingPiano as Map<String, Any?>?

    /** Returns null for teaser types that no list shows. */
    fun map(teaser: TeaserEntity, widgetTitle: String): TeaserTrackingBase? = when (teaser.type) {
        TeaserType.ONDEMAND, TeaserType.POSTER -> mapOnDemand(teaser, widgetTitle)
        TeaserType.LIVE -> mapLive(teaser, widgetTitle)
        TeaserType.LIVE_EVENT -> mapLiveEvent(teaser, widgetTitle)
        TeaserType.SHOW -> mapShow(teaser, widgetTitle)
        TeaserType.COMPILATION -> mapCompilation(teaser, widgetTitle)
        TeaserType.EDITORIAL_PAGE, TeaserType.CHANNEL, TeaserType.PAGE -> mapPageWidget(teaser, widgetTitle)
        TeaserType.EXTERNAL_LINK -> mapPageLink(teaser)
        else -> null
    }

    fun mapWidget(teaser: TeaserEntity, widgetTitle: String = teaser.shortTitle) = map(teaser, widgetTitle)

    fun mapTeaser(teaser: TeaserEntity, widgetTitle: String) = map(teaser, widgetTitle)

    fun fromTeaser(teaser: TeaserEntity) = mapOnDemand(teaser, "")

    fun toVideoModel(teaser: TeaserEntity, widgetTitle: String): VideoModel? =
        if (teaser.type == TeaserType.ONDEMAND) mapOnDemand(teaser, widgetTitle) else null

    fun mapOnDemand(teaser: TeaserEntity, widgetTitle: String) = VideoModel(
        id = teaser.id,
        images = images(teaser),
        shortTitle = teaser.shortTitle,
        mediumTitle = teaser.mediumTitle,
        longTitle = teaser.longTitle,
        showName = teaser.seriesName,
        showId = teaser.seriesId,
        summary = teaser.shortDescription,
        channelId = teaser.channel,
        publicationName = teaser.publicationName,
        duration = teaser.duration,
        broadcastDate = teaser.broadcastedOn,
        expireDate = teaser.availableTo,
        hasSubtitles = teaser.subtitled,
        targetLink = teaser.targetLink,
        isChildContent = teaser.childContent,
        isFamilyFriendly = teaser.familyFriendly,
        contentRating = teaser.contentRating,
        widgetTitle = widgetTitle,
        hasAudioDescription = teaser.audioDescription,
        hasSignDescriptionLanguage = teaser.signDescriptionLanguage,
        isOriginalVersion = teaser.originalVersion,
        trackingPiano = tracking(teaser),
    )

    fun mapLive(teaser: TeaserEntity, widgetTitle: String) = LiveChannel(
        teaser.id, teaser.channel, teaser.publicationName, teaser.shortTitle, teaser.mediumTitle, teaser.longTitle,
        teaser.titleVisible, images(teaser), teaser.targetLink, teaser.childContent, widgetTitle, teaser.trackingPiano
    )

    fun mapLiveEvent(teaser: TeaserEntity, widgetTitle: String) = LiveEvent(
        teaser.id, teaser.channel, teaser.publicationName, teaser.shortTitle, teaser.mediumTitle, teaser.longTitle,
        teaser.titleVisible, teaser.broadcastedOn, images(teaser), teaser.targetLink, teaser.childContent,
        teaser.familyFriendly, widgetTitle, teaser.trackingPiano
    )

    fun mapShow(teaser: TeaserEntity, widgetTitle: String) = SeriesModel(
        id = teaser.id,
        images = images(teaser),
        shortTitle = teaser.shortTitle,
        mediumTitle = teaser.mediumTitle,
        longTitle = teaser.longTitle,
        summary = teaser.shortDescription,
        channelId = teaser.channel,
        publicationName = teaser.publicationName,
        titleVisible = teaser.titleVisible,
        isChildContent = teaser.childContent,
        isFamilyFriendly = teaser.familyFriendly,
        teaserType = teaser.type,
        targetLink = teaser.targetLink,
        widgetTitle = widgetTitle,
        trackingPiano = teaser.trackingPiano as Map<String, Any>?,
    )

    fun mapCompilation(teaser: TeaserEntity, widgetTitle: String) = CompilationModel(
        teaser.id, images(teaser), teaser.shortTitle, teaser.mediumTitle, teaser.longTitle, teaser.shortDescription,
        teaser.seriesName, teaser.channel, teaser.publicationName, teaser.targetLink, teaser.titleVisible,
        teaser.childContent, teaser.familyFriendly, widgetTitle, tracking(teaser)
    )

    fun mapPageWidget(teaser: TeaserEntity, widgetTitle: String) = PageModel(
        teaser.id, teaser.channel, teaser.publicationName, images(teaser), teaser.shortTitle, teaser.mediumTitle,
        teaser.longTitle, teaser.titleVisible, teaser.childContent, teaser.familyFriendly, teaser.targetLink,
        widgetTitle, teaser.personalized, tracking(teaser)
    )

    /** Null when the teaser links nowhere. */
    fun mapPageLink(teaser: TeaserEntity): LinkModel? = teaser.targetLink.takeIf { it.isNotBlank() }?.let {
        LinkModel(
            teaser.id, teaser.shortTitle, teaser.mediumTitle, teaser.longTitle, teaser.titleVisible, teaser.ctaLabel,
            images(teaser), it, teaser.childContent, tracking(teaser)
        )
    }
}
