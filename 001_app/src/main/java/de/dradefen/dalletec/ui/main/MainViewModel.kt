/*
 * Gives the main screen one place to reach playlist, watch-history, favourites, video lookup and
 * playback-position use cases. The add and remove methods start the use case's stream and then
 * report the change to the shared event emitter within the same call. The lookups and position
 * observers return streams for the caller to subscribe to. A visibility event and a press counter
 * are kept only in memory for the life of this view model.
 */
package de.dradefen.dalletec.ui.main

import androidx.lifecycle.LiveData
import androidschedulers.AndroidSchedulers
import base.BaseViewModel
import content.ContentItem
import datadeletion.DeleteDataUseCase
import events.EventEmitter
import favorites.AddFavoriteSeriesUseCase
import history.CheckVideoHistoryUseCase
import history.RemoveVideoSeenUseCase
import livedata.LiveEvent
import playlist.AddVideoToPlaylistUseCase
import playlist.CheckVideoInPlaylistUseCase
import playlist.RemoveVideoFromPlaylistUseCase
import schedulers.Schedulers
import series.SeriesModel
import video.GetVideoUseCase
import video.ObserveVideoPositionUseCase

class MainViewModel(
    private val deleteData: DeleteDataUseCase,
    private val observeVideoPosition: ObserveVideoPositionUseCase,
    private val addVideoToPlaylist: AddVideoToPlaylistUseCase,
    private val removeVideoFromPlaylist: RemoveVideoFromPlaylistUseCase,
    private val removeVideoSeen: RemoveVideoSeenUseCase,
    private val checkVideoInPlaylist: CheckVideoInPlaylistUseCase,
    private val eventEmitter: EventEmitter,
    private val checkVideoHistoryUseCase: CheckVideoHistoryUseCase,
    private val addFavoriteSeries: AddFavoriteSeriesUseCase,
    private val getVideo: GetVideoUseCase
) : BaseViewModel() {

    /**
     * Only setVisible writes this; the outside sees it as read-only LiveData through visible.
     */
    private val visibleState = LiveEvent<Boolean>()

    /**
     * Not persisted: starts at 0 for each new view model and changes only through
     * incrementPressCount.
     */
    private var pressCount = 0

    val visible: LiveData<Boolean>
        get() = visibleState

    fun isVideoInPlaylist(id: String) = checkVideoInPlaylist(id)

    fun getPressCount() = pressCount

    fun checkVideoHistory(id: String) = checkVideoHistoryUseCase(id)

    /**
     * The subscription is not kept, and the emitter is notified right after subscribing rather
     * than when the removal finishes.
     */
    fun removeFromPlaylist(videoModel: ContentItem) {
        removeVideoFromPlaylist(videoModel.id)
            .subscribe()
        eventEmitter.onVideoRemovedFromPlaylist(videoModel.id)
    }

    fun removeSeen(videoModel: ContentItem) {
        removeVideoSeen(videoModel.id)
            .subscribe()
        eventEmitter.onVideoSeenRemoved(videoModel.id)
    }

    fun addToPlaylist(videoModel: ContentItem) {
        addVideoToPlaylist(videoModel)
            .subscribe()
        eventEmitter.onVideoAddedToPlaylist(videoModel)
    }

    /**
     * A null position value becomes 0L, so a video with no stored position reports 0. Values are
     * delivered on the Android main thread.
     */
    fun observePosition(id: String) = observeVideoPosition(id)
        .map { position -> position.value ?: 0L }
        .observeOn(AndroidSchedulers.mainThread())

    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * The call with Params goes to the injected use case rather than back into this method,
     * because this method takes a SeriesModel.
     */
    fun addFavoriteSeries(seriesModel: SeriesModel) {
        addFavoriteSeries(AddFavoriteSeriesUseCase.Params(false, seriesModel))
        eventEmitter.onSeriesAddedToFavorites(seriesModel.id)
    }

    /**
     * Work runs on the IO scheduler, and results arrive on the scheduler that the base view
     * model's observeScheduler returns.
     */
    fun getVideo2(videoId: String) = getVideo(videoId, false)
        .observeOn(observeScheduler())
        .subscribeOn(Schedulers.io())

    fun incrementPressCount() {
        pressCount++
    }
}
