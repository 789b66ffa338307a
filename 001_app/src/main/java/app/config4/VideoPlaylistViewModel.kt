/*
 * Holds per-view playlist and playback-progress streams for video teasers and performs playlist
 * add and remove actions. Each subscription goes into a CompositeDisposable keyed by an integer
 * view key, so a caller that reuses a view must release that key before observing again. onCleared
 * disposes every group. Add and remove start the repository call without waiting for it, then
 * notify eventEmitter and emit true on the matching EventStream.
 */
package app.config4

import app.data3.Optional
import app.data3.SubscriptionSubjects
import app.event.EventStream
import app.model.playlist.VideoModel
import app.ui.base.BaseViewModel
import app.video.repository.VideoLocalMaybeSource
import app.video.repository.VideoLocalReader
import app.video.repository.VideoRepository
import app.video.repository.VideoViewTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import download.CachedVideoSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import ui.highlights.adapter.PlaylistClickListener
import javax.inject.Inject

@HiltViewModel
class VideoPlaylistViewModel @Inject constructor(
    private val observeVideoPosition: CachedVideoSource,
    private val isVideoInPlaylist: VideoLocalReader,
    private val addVideoToPlaylist: VideoRepository,
    private val removeVideoFromPlaylist: VideoViewTracker,
    private val observeVideoPlaylist: VideoLocalMaybeSource,
    private val eventEmitter: SubscriptionSubjects
) : BaseViewModel() {
    /**
     * Holds one group per view key, present from the first observe call for that key until
     * releaseView, releaseViewState or onCleared.
     */
    private val disposablesByView = mutableMapOf<Int, CompositeDisposable>()

    val addedEvents: EventStream<Boolean> = EventStream()
    val removedEvents: EventStream<Boolean> = EventStream()

    private fun disposablesFor(viewKey: Int): CompositeDisposable {
        // The group is created lazily, so several observe calls for one key share a group and are
        // disposed together.
        return disposablesByView.getOrPut(viewKey) { CompositeDisposable() }
    }

    private fun observeProgress(id: String): Flowable<Long> {
        return observeVideoPosition.getCachedVideo(id)
            .map(PositionMapper)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addToPlaylist(videoModel: VideoModel) {
        // The returned Disposable is not kept, so this save is tied to no view key and not to
        // onCleared. Its result is not awaited before the events below.
        addVideoToPlaylist.saveVideoTeaser(videoModel).subscribe()
        eventEmitter.sendVideo(videoModel)
        addedEvents.emit(true)
    }

    /**
     * Adds the subscription to the view's group; the callback receives each Boolean from
     * readVideoMaybe on the main thread.
     */
    fun observePlaylistState(viewKey: Int, video: VideoModel, onPlaylistUpdated: (Boolean) -> Unit) {
        disposablesFor(viewKey).add(
            observeVideoPlaylist.readVideoMaybe(video.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlaylistCallback(onPlaylistUpdated))
        )
    }

    fun observeProgressFor(viewKey: Int, video: VideoModel, onProgressChanged: (Long) -> Unit) {
        disposablesFor(viewKey).add(
            observeProgress(video.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProgressCallback(onProgressChanged))
        )
    }

    fun releaseViewState(viewKey: Int) {
        // remove returns null for an unknown key, so releasing a key twice, or before any observe
        // call, does nothing.
        disposablesByView.remove(viewKey)?.dispose()
    }

    fun releaseView(viewKey: Int) {
        disposablesByView.remove(viewKey)?.dispose()
    }

    fun removeFromPlaylist(videoModel: VideoModel) {
        // Calls markVideoAsViewed for the id without waiting for it, like addToPlaylist, then
        // sends only the id to eventEmitter.
        removeVideoFromPlaylist.markVideoAsViewed(videoModel.id).subscribe()
        eventEmitter.sendVideoId(videoModel.id)
        removedEvents.emit(true)
    }

    fun bindPlaylistToggle(
        viewKey: Int,
        videoModel: VideoModel,
        clickListener: PlaylistClickListener,
        onPlaylistUpdated: (Boolean) -> Unit
    ) {
        // Every Boolean from readVideo flips the state: true removes the video, while false adds
        // it and tells the click listener. The callback then gets the negated value. For example,
        // an emission of false runs addToPlaylist, then onAddedToPlaylist, then
        // onPlaylistUpdated(true).
        disposablesFor(viewKey).add(
            isVideoInPlaylist.readVideo(videoModel.id)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { inPlaylist ->
                    if (inPlaylist) {
                        removeFromPlaylist(videoModel)
                    } else {
                        addToPlaylist(videoModel)
                        clickListener.onAddedToPlaylist(videoModel)
                    }
                    onPlaylistUpdated(!inPlaylist)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes all groups before clearing the map, so no view subscription outlives the view
        // model.
        disposablesByView.values.forEach { it.dispose() }
        disposablesByView.clear()
    }

    private class PlaylistCallback(
        private val onPlaylistUpdated: (Boolean) -> Unit
    ) : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            onPlaylistResult(t)
        }

        private fun onPlaylistResult(inPlaylist: Boolean) {
            onPlaylistUpdated(inPlaylist)
        }
    }

    private class ProgressCallback(
        private val onProgressChanged: (Long) -> Unit
    ) : Consumer<Long> {
        override fun accept(t: Long) {
            onProgress(t)
        }

        private fun onProgress(progress: Long) {
            onProgressChanged(progress)
        }
    }

    // Maps a stored playback position to milliseconds, 0 when none is stored.
    private object PositionMapper : Function<Optional<Long>, Long> {
        override fun apply(t: Optional<Long>): Long {
            return mapPosition(t)
        }

        private fun mapPosition(position: Optional<Long>): Long {
            // For example, an Optional holding 42000 yields 42000, and an empty one yields 0L.
            return position.orNull() ?: 0L
        }
    }
}
