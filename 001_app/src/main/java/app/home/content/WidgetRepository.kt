/*
 * Fetches recommendations for a channel and video from the remote source and maps them to an
 * OndemandWidget with the given title. It caches nothing, and errors reach the subscriber
 * unchanged.
 */
package app.home.content

import app.model.playlist.OndemandWidget
import app.widget.mapper.WidgetMapper
import io.reactivex.rxjava3.core.Single
import repository.MediaRepository
import javax.inject.Inject

class WidgetRepository @Inject constructor(
        private val remoteSource: MediaRepository,
        private val widgetMapper: WidgetMapper
) {
    data class WidgetParams(val channelId: String, val videoId: String, val widgetTitle: String, val childContext: Boolean?)

    fun loadWidgets(params: WidgetParams): Single<OndemandWidget> {
        return remoteSource.getChannelRecommendations(params.channelId, params.videoId, params.childContext)
                .map { widget -> widgetMapper.toOndemandWidget(widget, params.widgetTitle) }
    }
}
