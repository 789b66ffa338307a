/*
 * Declares the database side of the page cache: reading a page or a channel's highlights, saving a
 * page, and refreshing pages, each as an RxJava Single.
 */
package app.page

import app.api.widget.WidgetEntity
import app.nav.PageDataEntity
import io.reactivex.rxjava3.core.Single

/** The cached pages in the database (DefaultPageRepository). */
interface PageLocalSource {
    fun getPage(channelId: String, pageId: String): Single<PageDataEntity<List<WidgetEntity>>>
    fun refreshPages(): Single<Unit>
    fun savePage(page: PageDataEntity<List<WidgetEntity>>): Single<Unit>
    fun getHighlights(channel: String): Single<PageDataEntity<List<WidgetEntity>>>
}
