/*
 * Loads the user's recommended on-demand videos from the remote media source and keeps only
 * ONDEMAND teasers that map to a VideoModel. Each successful result replaces the widgets in the
 * local store. Without a user id it returns an empty list and makes no request. If the remote call
 * fails, the teasers come from the local store instead.
 */
package app.home.content

import app.api.widget.WidgetEntity
import app.auth2.AuthProvider
import app.model.playlist.VideoModel
import app.recommendations.TeaserConverter
import app.widget.mapper.WidgetMappers
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import io.reactivex.rxjava3.core.Single
import repository.MediaRepository
import repository.WidgetStore
import javax.inject.Inject

class TeaserRepository @Inject constructor(
    private val localSource: WidgetStore,
    private val remoteSource: MediaRepository,
    private val authProvider: AuthProvider
) {
    /**
     * By default this requests the first 100 recommendations; both values go to the remote call
     * unchanged.
     */
    data class PagingParams(
        val limit: Int = 100,
        val offset: Int = 0
    )

    fun loadTeasers(params: PagingParams): Single<List<VideoModel>> {

        val userId = authProvider.getUserId() ?: return Single.just(arrayListOf())

        return remoteSource
            .getUserRecommendations(userId, params.limit, params.offset, authProvider.level)
            .map { widgets: WidgetEntity -> widgets.toTeasers() }
            .doOnSuccess { localSource.replaceWidgets(it.map { video -> TeaserConverter.toDto(video) }) }
            // On a failed request, fall back to the locally stored teasers
            .onErrorResumeNext {
                localSource.observeAll().map { TeaserConverter.toTeasers(it) }
            }
    }

    private fun WidgetEntity.toTeasers(): List<VideoModel> {
        val newList = ArrayList<VideoModel>()
            teasers.forEach { teaser ->
                if (teaser.type.isOnDemand()) {
                    // Teasers that the mapper turns into null are dropped, so the list can be
                    // shorter than the fetched teasers.
                    WidgetMappers.toVideoModel(teaser, teaser.shortTitle)?.let {
                        newList.add(it)
                    }
                }

        }
        return newList
    }

    private fun TeaserType.isOnDemand() = when (this) {
        TeaserType.ONDEMAND -> true
        else -> false
    }
}
