/*
 * Fetches pages, widgets and teasers through PageApi and maps them into local entity types. Each
 * fetch gets a retrofit Call from the service, turns it into a Single with toSingle and maps the
 * body. Page and highlights responses become a PageDataEntity of widgets plus a PageEntity; widget
 * responses become one WidgetEntity. A response with no widgets throws DescriptionException inside
 * map, so the Single ends in an error instead of a value.
 */
package app.page

import app.api.widget.TeaserImageMapper
import app.api.widget.WidgetEntity
import app.api.widget.WidgetMapper
import app.data3.DescriptionException
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.network4.toSingle
import ard.api.PageApi
import de.dradefen.dalletec.api.model.ard.editorial.EditorialPage
import de.dradefen.dalletec.api.model.ard.page.HighlightsPage
import de.dradefen.dalletec.api.model.ard.widget.Widget
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import javax.inject.Inject

class PageApiRepository @Inject constructor(
    private val pageService: PageApi
) : PageRemoteSource {

    /**
     * Highlights pages get the page name highlights, an empty title and description and no images,
     * so DefaultPageRepository.getHighlights reads them back under that name.
     */
    private fun mapHighlightsResponse(channel: String, call: Call<HighlightsPage>): Single<PageDataEntity<List<WidgetEntity>>> =
        call.toSingle().map { response ->
            if (response.widgets.isEmpty()) throw DescriptionException("Highlights were empty for $channel")
            // Each widget takes its list position as index, so the third widget gets 2, along with
            // the channel and the page name highlights.
            val widgets = response.widgets
                .mapIndexed { index, it ->
                    WidgetMapper.buildWidgetData(it, index, channel, "highlights")
                }
            response.tracking
            PageDataEntity(
                widgets,
                PageEntity(
                    "highlights",
                    "",
                    "",
                    channel,
                    null,
                    WidgetMapper.trackingToMap(response.tracking),
                    WidgetMapper.trackingPianoToMap(response.trackingPiano),
                    response.isChildContent ?: false
                )
            )
        }

    /**
     * The editorial page's own id, title, description and images fill the PageEntity, and a
     * missing child flag becomes false.
     */
    private fun mapPageResponse(channelId: String, pageId: String, call: Call<EditorialPage>): Single<PageDataEntity<List<WidgetEntity>>> =
        call.toSingle().map { response ->
            if (response.widgets.isEmpty()) throw DescriptionException("Editorial page widgets returned were null for $pageId@$channelId")
            val widgets = response.widgets
                .mapIndexed { index, widget ->
                    WidgetMapper.buildWidgetData(widget, index, channelId, pageId)
                }
            if (widgets.isEmpty()) throw DescriptionException("Editorial widgets were empty for $pageId@$channelId")
            // Image map keys are turned into strings with toString, and a page without images
            // keeps a null map.
            PageDataEntity(
                widgets,
                PageEntity(
                    pageId,
                    response.title,
                    response.description,
                    channelId,
                    response.images?.let(TeaserImageMapper::extractUrls)?.mapKeys { (type, _) -> type.toString() },
                    WidgetMapper.trackingToMap(response.tracking),
                    WidgetMapper.trackingPianoToMap(response.trackingPiano),
                    response.isChildContent ?: false
                )
            )
        }

    /**
     * Every single widget gets index 0, a fixed channel string and an empty page id, whatever
     * channel or widget was requested.
     */
    private fun mapWidgetResponse(call: Call<Widget>): Single<WidgetEntity> =
        call.toSingle()
            .map { WidgetMapper.buildWidgetData(it, 0, "ard", "") }

    override fun fetchPage(channelId: String, pageId: String): Single<PageDataEntity<List<WidgetEntity>>> =
        mapPageResponse(channelId, pageId, pageService.getEditorialPage(channelId, pageId))

    override fun fetchPageForUser(userId: String, channelId: String, pageId: String): Single<PageDataEntity<List<WidgetEntity>>> =
        mapPageResponse(channelId, pageId, pageService.getEditorialPageForUser(channelId, pageId, userId))

    override fun fetchHighlights(userId: String, channel: String, personalized: Boolean): Single<PageDataEntity<List<WidgetEntity>>> =
        mapHighlightsResponse(channel, pageService.getHomePage(channel, userId, personalized))

    override fun fetchChannelHighlights(channel: String, personalized: Boolean): Single<PageDataEntity<List<WidgetEntity>>> =
        mapHighlightsResponse(channel, pageService.getHomePageByChannel(channel, personalized))

    // Fills the region and personalization placeholders of the URL template.
    override fun fetchRegionalPage(baseUrl: String, regionId: String, personalizedId: String?): Single<WidgetEntity> =
        mapWidgetResponse(
            pageService.getWidget(baseUrl
                .replace("{regionId}", regionId)
                .replace("{personalized}", personalizedId ?: "")))

    /**
     * A null personalizedId is sent as an empty string.
     */
    override fun fetchWidget(channelId: String, widgetId: String, offset: Int, limit: Int, userId: String, personalizedId: String?): Single<WidgetEntity> =
        mapWidgetResponse(pageService.getPersonalizedRecoWidget(widgetId, channelId, userId, offset, limit, personalizedId.orEmpty()))

    override fun fetchWidgetItems(channelId: String, widgetId: String, offset: Int, limit: Int, userId: String): Single<WidgetEntity> =
        mapWidgetResponse(pageService.getEditorialWidgetForUser(widgetId, channelId, userId, offset, limit))

    override fun fetchWidgetList(channelId: String, widgetId: String, offset: Int, limit: Int): Single<WidgetEntity> =
        mapWidgetResponse(pageService.getEditorialWidget(widgetId, channelId, offset, limit))

    /**
     * Returns the API teaser model as it arrives, with no mapping into a local entity.
     */
    override fun fetchTeaser(channelId: String, teaserId: String): Single<WidgetTeaser> =
        pageService.getTeaser(channelId, teaserId).toSingle()

    /**
     * The family page is mapped as a highlights page, so it takes the page name highlights and a
     * fixed channel; familyId goes to the API as the age argument.
     */
    override fun fetchUserPage(userId: String, familyId: Int?): Single<PageDataEntity<List<WidgetEntity>>> =
        mapHighlightsResponse("ard", pageService.getKinderFamilyPage(
            userId,
            age = familyId
        ))
}
