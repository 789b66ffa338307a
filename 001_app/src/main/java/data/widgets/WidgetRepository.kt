package data.widgets

import app.api.widget.WidgetEntity
import app.ard.model.Page
import app.auth2.AuthProvider
import app.page.PageRemoteSource
import app.settings2.AppPreferences
import app.widget.mapper.WidgetMapper
import de.dradefen.dalletec.api.model.ard.constants.WidgetType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The home page of a channel: its highlights widgets (personalized when a user is signed in; a child's profile gets
 * the children's and family page), mapped to the page's rows.
 * Regional widgets get the teasers of the region the user chose; while none is chosen they keep what the page brought.
 */
class WidgetRepository @Inject constructor(
    private val remoteSource: PageRemoteSource,
    private val authProvider: AuthProvider,
    private val appPreferences: AppPreferences
) {
    private val widgetMapper = WidgetMapper()

    data class Params(val channelId: String, val refresh: Boolean = false)

    fun loadSection(params: Params): Observable<Page> {
        val loggedIn = authProvider.isLoggedIn
        val userId = authProvider.userId
        val highlights = when {
            // A child's profile gets the children's and family page for its age (as the home page's highlights).
            authProvider.isChildProfileActive() && userId != null -> remoteSource.fetchUserPage(userId, authProvider.level)
            loggedIn && userId != null -> remoteSource.fetchHighlights(userId, params.channelId, true)
            else -> remoteSource.fetchChannelHighlights(params.channelId, false)
        }
        val regionId = appPreferences.getRegionId()
        return highlights.flatMap { page -> withRegionalTeasers(page.rawData, regionId).map { page } }.map { (widgets, page) ->
            Page(
                Page.PageType.HIGHLIGHTS,
                widgetMapper.toWidgets(
                    widgets = widgets,
                    includeStage = true,
                    userLoggedIn = loggedIn,
                    regionId = regionId,
                    includeFilter = true
                ),
                page.title,
                page.description,
                null,
                page.tracking,
                page.trackingPiano,
                page.isChildContent,
                page.isFamilyFriendly
            )
        }.toObservable()
    }

    /** Loads the teasers of the chosen region into each regional widget, from the widget's own link. */
    private fun withRegionalTeasers(widgets: List<WidgetEntity>, regionId: String): Single<List<WidgetEntity>> {
        val regional = widgets.filter { it.type == WidgetType.REGION_GRIDLIST && it.links?.self?.href != null }
        if (regionId.isEmpty() || regional.isEmpty()) return Single.just(widgets)
        return Observable.fromIterable(regional)
            .concatMapSingle { widget ->
                remoteSource.fetchRegionalPage(widget.links!!.self!!.href!!, regionId, null)
                    .doOnSuccess { widget.teasers = it.teasers }
            }
            .toList()
            .map { widgets }
    }
}
