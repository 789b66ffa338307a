/*
 * Turns widget entities from the API into the section models a screen renders. toWidgets is the
 * entry point: it drops widgets without teasers for the current login state, then dispatches on
 * the widget type to one private builder per layout. Any builder that returns null removes that
 * widget from the output. Each builder maps the widget's teasers into item models through
 * WidgetMappers, passing the widget title along as a label, and wraps them with the widget's id,
 * title, title visibility or description. Grid lists go through a second dispatch based on which
 * teaser types they contain, and the mapper keeps no state, so calls need no order.
 */
package app.widget.mapper

import app.ard.model.ImageMap
import app.ard.model.RoundTeaserDelegateModelWrapper
import app.ard.model.TeaserGroup
import app.banner.BannerTeaser
import app.banner.BannerTeaserModel
import app.live.LiveEvent
import app.menu.PrimaryMenuSection
import app.menu.SecondaryMenuSection
import app.model.content.ListModel
import app.model.content.SectionListModel
import app.model.content.TeaserTrackingBase
import app.model.playlist.ContentShelf
import app.model.playlist.ContentShelf.Companion.updateHistoryFlags
import app.model.playlist.ItemSection
import app.model.playlist.OndemandWidget
import app.model.playlist.VideoModel
import app.model.region.TeaserSection
import app.model2.TeaserSetModel
import app.api.widget.WidgetEntity
import app.teaser3.TeaserEntity
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.CHANNEL
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.COMPILATION
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.EDITORIAL_PAGE
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.EXTERNAL_LINK
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.LIVE
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.LIVE_EVENT
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.ONDEMAND
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.PAGE
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.POSTER
import de.dradefen.dalletec.api.model.ard.constants.TeaserType.SHOW
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.BANNER
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.CONTENT_FILTER
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.GRIDLIST
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.NAVIGATION
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.PERSO_RECOS_GRIDLIST
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.PREMIUM_TEASERBAND
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.REGION_GRIDLIST
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.ROUND
import de.dradefen.dalletec.api.model.ard.constants.WidgetType.STAGE
import javax.inject.Inject

/**
 * Has no fields and an empty injectable constructor, so one instance can serve any number of
 * calls.
 */
class WidgetMapper @Inject constructor() {

    /**
     * The result keeps the input order of the surviving widgets. A widget is removed when
     * hasTeasers(userLoggedIn) is false, when its type has no branch below, or when its builder
     * returns null. For example, a CONTENT_FILTER widget holding only SHOW teasers gets null from
     * toContentFilter and disappears.
     */
    fun toWidgets(
        widgets: List<WidgetEntity>,
        includeStage: Boolean,
        userLoggedIn: Boolean,
        regionId: String?,
        includeFilter: Boolean
    ): List<TeaserTrackingBase> = widgets
        .filter { widgetEntity ->
            widgetEntity.hasTeasers(userLoggedIn)
        }
        .mapNotNull { widgetEntity ->
            when (widgetEntity.type) {
                BANNER -> toBanner(widgetEntity)
                NAVIGATION -> toNavigation(widgetEntity)
                CONTENT_FILTER -> {
                    if (includeFilter) {
                        toContentFilter(widgetEntity)
                    } else {
                        null
                    }
                }
                STAGE -> {
                    if (includeStage) {
                        toStage(widgetEntity)
                    } else {
                        null
                    }
                }
                PREMIUM_TEASERBAND -> toTeaserBand(widgetEntity)
                GRIDLIST -> toGridList(widgetEntity)
                // Personalised recommendation grids get exactly the same mapping as plain grid
                // lists.
                PERSO_RECOS_GRIDLIST -> toGridList(widgetEntity)
                // regionId only picks the region whose name labels the items; the widget's full
                // region list is passed on unchanged.
                REGION_GRIDLIST -> toRegionGrid(widgetEntity, regionId)
                ROUND -> toRound(widgetEntity)
                else -> null
            }
        }

    /**
     * Keeps only EDITORIAL_PAGE and COMPILATION teasers. If none remain, takeIf yields null and
     * the whole section is dropped, unlike toNavigation, which builds a section even from an empty
     * list.
     */
    private fun toContentFilter(widget: WidgetEntity): PrimaryMenuSection? =
        widget.teasers.filter { it.type in arrayOf(EDITORIAL_PAGE, COMPILATION) }
            .map { WidgetMappers.mapPageWidget(it, widget.title) }
            .takeIf { it.isNotEmpty() }
            ?.let { PrimaryMenuSection(widget.title, it.toMutableList<Any?>()) }

    /**
     * firstNotNullOf takes the first teaser for which mapPageLink returns non-null and throws
     * NoSuchElementException when there is none, so a banner widget needs at least one such
     * teaser. Tracking values are turned into strings with toString, while a null tracking map
     * stays null.
     */
    private fun toBanner(widget: WidgetEntity): BannerTeaser =
        widget.teasers.firstNotNullOf { WidgetMappers.mapPageLink(it) }
            .let { BannerTeaserModel(it.contentId, it.images, it.longTitle, it.ctaLabel, it.link, it.trackingPiano?.mapValues { (_, v) -> v.toString() }) }
            .let { BannerTeaser(widget.id, widget.title, it, widget.userVisibility) }

    /**
     * The items are copied into a MutableList<Any?> for the section constructor; an empty filtered
     * list still produces a section.
     */
    private fun toNavigation(widgetEntity: WidgetEntity): SecondaryMenuSection =
        widgetEntity.teasers
            .filter { it.type in arrayOf(EDITORIAL_PAGE, COMPILATION) }
            .map { WidgetMappers.mapPageWidget(it, widgetEntity.title) }
            .let { SecondaryMenuSection(widgetEntity.title, it.toMutableList<Any?>()) }

    /**
     * The last argument marks the section as containing posters when any teaser has type POSTER.
     */
    private fun toRegionGrid(widget: WidgetEntity, regionId: String?): TeaserSection = TeaserSection(
        widget.id,
        widget.title,
        widget.description,
        widget.regions,
        widget.teasers
            .mapNotNull {
                // Every item gets the same label, built from the name of the widget region whose
                // id equals regionId rather than from the widget title.
                WidgetMappers.mapWidget(
                    it,
                    "Region ${widget.regions?.find { region -> region.id == regionId }?.name}"
                )
            },
        widget.teasers.any { teaser ->
            teaser.type == POSTER
        }
    )

    // Posters win; a single teaser type gets its dedicated list, mixed types fall back to generic teasers.
    private fun toGridList(widget: WidgetEntity): ListModel? {
        // Types [ONDEMAND, ONDEMAND] give a one-element set and route to toPlaylist. [ONDEMAND,
        // POSTER] goes to toPosterWidget whatever else is present. [ONDEMAND, LIVE] and an empty
        // teaser list, whose set has size zero, both end in the else branch.
        val items = widget.teasers.map { it.type }
        val containsPoster = items.toSet().contains(POSTER)
        return when {
            containsPoster -> toPosterWidget(widget)
            // A single type outside the listed ones, such as PAGE or POSTER-free unknown types,
            // returns null and toWidgets drops the widget.
            items.toSet().size == 1 -> when (items.toSet().first()) {
                ONDEMAND -> toPlaylist(widget)
                LIVE -> toLiveList(widget)
                LIVE_EVENT -> toLiveEventList(widget)
                SHOW -> toShowList(widget)
                COMPILATION -> toCompilationList(widget)
                EDITORIAL_PAGE -> toEditorialList(widget)
                EXTERNAL_LINK -> toExternalLinkList(widget)
                CHANNEL -> toChannelList(widget)
                else -> null
            }
            else -> toExternalLinkList(widget)
        }
    }

    /**
     * Only POSTER teasers are kept, each mapped by mapOnDemand through toTeaserItems; this is the
     * only list built here with featured = true.
     */
    private fun toPosterWidget(widget: WidgetEntity): SectionListModel =
        SectionListModel(
            widget.title,
            toTeaserItems(widget.teasers, POSTER, widget.title),
            widget.titleVisible,
            featured = true
        )

    private fun toChannelList(widgetEntity: WidgetEntity): SectionListModel =
        SectionListModel(
            widgetEntity.title,
            widgetEntity.teasers
                .map { WidgetMappers.mapPageWidget(it, widgetEntity.title) },
            widgetEntity.titleVisible
        )

    /**
     * Serves both the EXTERNAL_LINK case and every mixed-type grid, so it maps each teaser through
     * the generic mapWidget and drops those it returns null for.
     */
    private fun toExternalLinkList(widgetEntity: WidgetEntity) =
        SectionListModel(
            widgetEntity.title,
            widgetEntity.teasers
                .mapNotNull {
                    WidgetMappers.mapWidget(it, widgetEntity.title)
                },
            widgetEntity.titleVisible
        )

    private fun toEditorialList(widgetEntity: WidgetEntity): SectionListModel =
        SectionListModel(
            widgetEntity.title,
            widgetEntity.teasers
                .map { WidgetMappers.mapPageWidget(it, widgetEntity.title) },
            widgetEntity.titleVisible
        )

    /**
     * toGridList reaches this only when every teaser is a SHOW, so the type filter keeps them all;
     * the same holds for the compilation and live lists below.
     */
    private fun toShowList(widgetEntity: WidgetEntity): SectionListModel =
        SectionListModel(
            widgetEntity.title,
            widgetEntity.teasers.filter { it.type == SHOW }
                .map { WidgetMappers.mapShow(it, widgetEntity.title) },
            widgetEntity.titleVisible
        )

    private fun toCompilationList(widgetEntity: WidgetEntity): SectionListModel =
        SectionListModel(
            widgetEntity.title,
            widgetEntity.teasers.filter { it.type == COMPILATION }
                .map { WidgetMappers.mapCompilation(it, widgetEntity.title) },
            widgetEntity.titleVisible
        )

    private fun toLiveList(widgetEntity: WidgetEntity): SectionListModel =
        SectionListModel(
            widgetEntity.title,
            widgetEntity.teasers.filter { it.type == LIVE }
                .map { WidgetMappers.mapLive(it, widgetEntity.title) },
            widgetEntity.titleVisible
        )

    /**
     * Maps through the generic mapWidget and then keeps only results that are LiveEvent instances,
     * so nulls and other model types are discarded.
     */
    private fun toLiveEventList(widgetEntity: WidgetEntity): SectionListModel =
        SectionListModel(
            widgetEntity.title,
            widgetEntity.teasers
                .map { WidgetMappers.mapWidget(it, widgetEntity.title) }
                .filterIsInstance<LiveEvent>(),
            widgetEntity.titleVisible
        )

    /**
     * Each mapped teaser is wrapped in RoundTeaserDelegateModelWrapper; teasers for which
     * mapWidget returns null are left out.
     */
    private fun toRound(widgetEntity: WidgetEntity): TeaserGroup = TeaserGroup(
        widgetEntity.title,
        widgetEntity.titleVisible,
        widgetEntity.teasers
            .mapNotNull { teaserEntity ->
                WidgetMappers.mapWidget(teaserEntity, widgetEntity.title)
                    ?.let { teaserTrackingBase -> RoundTeaserDelegateModelWrapper(teaserTrackingBase) }
            }
    )

    /**
     * Image keys are converted with ImageType.fromString before the ImageMap is built. A missing
     * image map becomes an empty ImageMap and a missing description an empty string. The boolean
     * flags whether any teaser is a POSTER.
     */
    private fun toTeaserBand(widget: WidgetEntity) = TeaserSetModel(
        widget.id,
        widget.title,
        widget.images?.let { ImageMap.CREATOR.fromMap(it.mapKeys { (key, _) -> ImageType.fromString(key) }) } ?: ImageMap(),
        widget.description ?: "",
        widget.titleVisible,
        widget.teasers.mapNotNull { WidgetMappers.mapWidget(it, widget.title) },
        widget.teasers.any { it.type == POSTER },
        widget.trackingPiano
    )

    /**
     * Unlike the grid builders, items go through toTeaser, so teasers of types it does not handle,
     * for example POSTER or EXTERNAL_LINK, are removed from the stage.
     */
    private fun toStage(widget: WidgetEntity): ItemSection = ItemSection(
        widget.title,
        widget.teasers.mapNotNull { toTeaser(it, widget.title) }
    )

    /**
     * Returns null for any type not listed, and CHANNEL, PAGE and EDITORIAL_PAGE all share
     * mapPageWidget.
     */
    private fun toTeaser(teaser: TeaserEntity, widgetTitle: String): TeaserTrackingBase? {
        return when (teaser.type) {
            ONDEMAND -> WidgetMappers.mapOnDemand(teaser, widgetTitle)
            LIVE -> WidgetMappers.mapLive(teaser, widgetTitle)
            LIVE_EVENT -> WidgetMappers.mapLiveEvent(teaser, widgetTitle)
            SHOW -> WidgetMappers.mapShow(teaser, widgetTitle)
            COMPILATION -> WidgetMappers.mapCompilation(teaser, widgetTitle)
            EDITORIAL_PAGE -> WidgetMappers.mapPageWidget(teaser, widgetTitle)
            CHANNEL -> WidgetMappers.mapPageWidget(teaser, widgetTitle)
            PAGE -> WidgetMappers.mapPageWidget(teaser, widgetTitle)
            else -> null
        }
    }

    /**
     * Keeps ONDEMAND teasers, casts each mapWidget result to VideoModel? and drops the nulls. The
     * label comes from the widgetTitle parameter, not from the widget's own title.
     */
    fun toOndemandWidget(widget: WidgetEntity, widgetTitle: String) =
        widget.teasers.filter { it.type == ONDEMAND }
            .mapNotNull { WidgetMappers.mapWidget(it, widgetTitle) as VideoModel? }
            .let { OndemandWidget(it) }

    /**
     * Filters on exactly one teaser type but always maps with mapOnDemand, whatever allowedType
     * is; a teaser for which mapOnDemand returns null is omitted.
     */
    fun toTeaserItems(
        teasers: List<TeaserEntity>,
        allowedType: TeaserType,
        widgetTitle: String
    ) = teasers.filter { teaserEntity ->
        teaserEntity.type == allowedType
    }.mapNotNull { teaserEntity ->
        WidgetMappers.mapOnDemand(
            teaserEntity,
            widgetTitle
        )
    }

    /**
     * Accepts POSTER as well as ONDEMAND, though toPlaylist is reached from toGridList only when
     * every teaser is ONDEMAND.
     */
    private fun toPlaylistItems(teasers: List<TeaserEntity>, widgetTitle: String) =
        teasers.filter { teaserEntity ->
            teaserEntity.type == ONDEMAND || teaserEntity.type == POSTER
        }.mapNotNull { teaserEntity ->
            WidgetMappers.mapOnDemand(
                teaserEntity,
                widgetTitle
            )
        }

    /**
     * compilationType "watchlist" gives a PLAYLIST shelf and "continuousPlay" a RECENT shelf. Any
     * other value, including null, uses the constructor's default type, and updateHistoryFlags is
     * applied to the shelf in all three cases.
     */
    private fun toPlaylist(widget: WidgetEntity): ContentShelf =
        toPlaylistItems(widget.teasers, widget.title).let { teasers ->
            when (widget.compilationType) {
                "watchlist" -> {
                    ContentShelf(widget.title, teasers, widget.titleVisible, ContentShelf.ShelfType.PLAYLIST)
                }
                "continuousPlay" -> {
                    ContentShelf(widget.title, teasers, widget.titleVisible, ContentShelf.ShelfType.RECENT)
                }
                else -> {
                    ContentShelf(widget.title, teasers, widget.titleVisible)
                }
            }
        }.updateHistoryFlags()
}
