package app.home.content

import app.model.playlist.OndemandWidget
import app.widget.mapper.WidgetMapper
import io.reactivex.rxjava3.core.Single
import repository.MediaRepository

class WidgetRepository(
        private val remoteSource: MediaRepository,
        private val widgetMapper: WidgetMapper
) {
    data class Params(val channelId: String, val videoId: String, val widgetTitle: String, val childContext: Boolean?)

    /**
     * The widget title is not sent with the request; it is only applied when mapping. Fetch errors
     * reach the caller with no fallback.
     */
    fun loadWidgets(params: Params): Single<OndemandWidget> {
        return remoteSource.fetchWidget(params.channelId, params.videoId, params.childContext)
                .map { widget -> widgetMapper.toOndemandWidget(widget, params.widgetTitle) }
    }
}
