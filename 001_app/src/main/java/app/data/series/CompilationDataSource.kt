package app.data.series

import app.api.widget.WidgetEntity
import app.nav.PageDataEntity
import io.reactivex.rxjava3.core.Single

/** A compilation page: the page's own entity, with the widget that holds one page of its teasers. */
interface CompilationDataSource {
    fun loadCompilation(channelId: String, compilationId: String, pageSize: Int): Single<PageDataEntity<WidgetEntity>>
}
