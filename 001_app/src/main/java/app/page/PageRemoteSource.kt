/*
 * Declares the backend calls for pages and their widgets, each an RxJava Single: whole pages by
 * channel, optionally for a user; highlights, personalized or not; a regional page from a given
 * base URL; single widgets paged by offset and limit; one teaser; and a user's page.
 */
package app.page

import app.api.widget.WidgetEntity
import app.nav.PageDataEntity
import de.dradefen.dalletec.api.model.ard.widget.WidgetTeaser
import io.reactivex.rxjava3.core.Single

/** The pages and widgets of the backend (PageApiRepository). */
interface PageRemoteSource {
    fun fetchPage(channelId: String, pageId: String): Single<PageDataEntity<List<WidgetEntity>>>
    fun fetchPageForUser(userId: String, channelId: String, pageId: String): Single<PageDataEntity<List<WidgetEntity>>>
    fun fetchHighlights(userId: String, channel: String, personalized: Boolean): Single<PageDataEntity<List<WidgetEntity>>>
    fun fetchChannelHighlights(channel: String, personalized: Boolean): Single<PageDataEntity<List<WidgetEntity>>>
    /**
     * Unlike the other page calls, this one takes its base URL from the caller and returns a
     * single widget instead of a page.
     */
    fun fetchRegionalPage(baseUrl: String, regionId: String, personalizedId: String?): Single<WidgetEntity>
    fun fetchWidget(channelId: String, widgetId: String, offset: Int, limit: Int, userId: String, personalizedId: String?): Single<WidgetEntity>
    fun fetchWidgetItems(channelId: String, widgetId: String, offset: Int, limit: Int, userId: String): Single<WidgetEntity>
    fun fetchWidgetList(channelId: String, widgetId: String, offset: Int, limit: Int): Single<WidgetEntity>
    fun fetchTeaser(channelId: String, teaserId: String): Single<WidgetTeaser>
    fun fetchUserPage(userId: String, familyId: Int?): Single<PageDataEntity<List<WidgetEntity>>>
}
