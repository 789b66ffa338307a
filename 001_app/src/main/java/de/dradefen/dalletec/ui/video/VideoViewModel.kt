/*
 * Drives a video detail screen: it loads a video by id, sets the player state from the user's
 * playback data, then loads recommendation rows and offers the first recommended item as the
 * auto-next target. Results pass from the use cases through uiScheduler into state holders that
 * the views observe. videoList is shared state holding the video followed by its sections, and
 * each change to it is republished as a copy. A video that needs playback data may be loaded
 * twice, the second time with playVideo set.
 */
package de.dradefen.dalletec.ui.video

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import resource.Resource
import listitem.ListItem
import playback.PlaybackData
import viewmodel.BaseViewModel
import exception.SearchException
import content.ContentItem
import content.ContentSection
import content.RecommendationsModel
import content.VideoModel
import state.SearchState
import state.SearchStateSource
import state.SearchStateStream
import user.GetUserUseCase
import event.EventEmitter
import provider.ResourceProvider
import video.GetVideoUseCase
import strings.Strings
import watchprogress.RemoveVideoSeen
import watchprogress.UpdateVideoPosition
import recommendation.GetVideoRecommendations

class VideoViewModel(
    private val getVideo: GetVideoUseCase,
    private val resourceProvider: ResourceProvider,
    private val updateVideoPosition: UpdateVideoPosition,
    private val removeVideoSeen: RemoveVideoSeen,
    private val eventEmitter: EventEmitter,
    private val getVideoRecommendations: GetVideoRecommendations,
    private val getUserUseCase: GetUserUseCase,
) : BaseViewModel() {

    /**
     * Holds the loaded VideoModel first, then the recommendation sections appended after it;
     * cleared when a video is reloaded.
     */
    private val videoList = mutableListOf<ListItem>()

    private val videoListState = SearchStateSource<List<ListItem>>()
    private val videoDetailState = SearchStateSource<Resource<VideoModel>>()
    private val currentVideoState = SearchStateSource<VideoModel>()
    private val playerState = MutableLiveData<VideoState>()
    private val recommendationsState = SearchStateSource<List<ContentSection>>()
    private val autoNextState = MutableLiveData<AutoNextData>()

    /**
     * Cleared on reload, so updateContinueWatching does nothing until the next video has loaded.
     */
    private var currentVideo: VideoModel? = null
    private var playbackData: PlaybackData? = null

    fun getAutoNextLiveData(): LiveData<AutoNextData> = autoNextState

    data class AutoNextData(
        val autoNextTarget: ContentItem,
        val showAutoNext: Boolean,
    )

    fun getVideoListState(): SearchStateStream<List<ListItem>> = videoListState

    fun getRecommendationsState(): SearchStateStream<List<ContentSection>> = recommendationsState

    fun getVideoState(): SearchStateStream<VideoModel> = currentVideoState

    fun getPlayerState(): LiveData<VideoState> = playerState

    fun getVideoDetailState(): SearchStateStream<Resource<VideoModel>> = videoDetailState

    /**
     * Once details have been requested, a repeated call republishes the existing list instead of
     * loading again.
     */
    fun openVideo(videoId: String) {
        videoListState.markLoading()
        if (videoDetailState.isIdle()) {
            reloadVideo(videoId)
        } else {
            publishVideoList()
        }
    }

    fun resetPlayer() {
        playerState.value = VideoState.Idle
    }

    /**
     * Publishes an empty list first so observers drop the previous video's entries before the new
     * one arrives.
     */
    fun reloadVideo(videoId: String) {
        if (videoList.isNotEmpty()) {
            videoList.clear()
            publishVideoList()
        }
        currentVideo = null
        currentVideoState.markLoading()
        videoDetailState.markLoading()
        loadVideo(videoId, false)
    }

    /**
     * playVideo reaches videoLoaded as fromAutoNext. doOnError posts the failure to
     * currentVideoState, and the empty error consumer keeps RxJava from raising an unhandled-error
     * exception.
     */
    private fun loadVideo(videoId: String, playVideo: Boolean) {
        addDisposable(
            getVideo.execute(videoId, playVideo)
                .doOnError { error -> currentVideoState.postValue(SearchState.error(SearchException.fromThrowable(error))) }
                .observeOn(uiScheduler)
                .subscribe({ result ->
                    videoDetailState.value = result
                    if (result.isSuccess()) {
                        videoLoaded(result.data, playVideo)
                    }
                }, { })
        )
    }

    private fun videoLoaded(videoResource: Resource<VideoModel>, fromAutoNext: Boolean) {
        val video = videoResource.data
        currentVideo = video

        videoList.add(video)
        publishVideoList()

        if (video.needsPlaybackData()) {
            addDisposable(
                getUserUseCase.execute()
                    .observeOn(uiScheduler)
                    .subscribe { response ->
                        if (response.isSuccess()) {
                            playbackData = response.data
                            // Example: a first load (playVideo false) for a user with a streamUrl
                            // clears the list and loads the same id with playVideo true; that pass
                            // sees fromAutoNext true, sets DataLoaded and loads recommendations.
                            if (playbackData?.streamUrl == null || fromAutoNext) {
                                playerState.value = VideoState.DataLoaded(playbackData)
                                loadVideoRecommendations(video)
                            } else {
                                // Clearing first keeps the video from being listed twice, since
                                // the reload adds it again.
                                videoList.clear()
                                loadVideo(videoResource.data.contentItem.id, true)
                            }
                        } else {
                            playerState.value = VideoState.DataLoaded(null)
                            loadVideoRecommendations(video)
                        }
                    }
            )
        } else {
            // Without playback data the player is hidden and the video is published, unless this
            // is a second pass while the player already shows data; then the stored playbackData
            // is kept.
            if (!fromAutoNext || playerState.value == VideoState.Idle || playerState.value == VideoState.Hidden) {
                playerState.value = VideoState.Hidden
                currentVideoState.postValue(SearchState.success(video))
            } else {
                playerState.value = VideoState.DataLoaded(playbackData)
            }
            loadVideoRecommendations(video)
        }
    }

    private fun loadVideoRecommendations(video: VideoModel) {
        addDisposable(
            getVideoRecommendations.execute(
                GetVideoRecommendations.Params(
                    video.contentItem.channelId,
                    video.contentItem.id,
                    resourceProvider.getString(Strings.recommendationsTitle)
                )
            ).observeOn(uiScheduler).subscribe {
                if (it.isSuccess()) {
                    val rows = buildRecommendationRows(video, it.data)
                    appendVideos(rows)
                    recommendationsState.postValue(SearchState.success(rows))
                    publishVideoList()

                    // buildRow never returns an empty section, so rows[0].items[0] exists whenever
                    // rows is non-empty.
                    if (rows.isNotEmpty()) {
                        autoNextState.postValue(AutoNextData(rows[0].items[0], false))
                    }
                }
            }
        )
    }

    /**
     * Builds at most two sections, recommendations first and then similar items, each titled with
     * the brand title.
     */
    private fun buildRecommendationRows(video: VideoModel, recommendations: RecommendationsModel): List<ContentSection> {
        val rows = mutableListOf<ContentSection>()

        if (recommendations.items.isNotEmpty()) {
            val rowItems = recommendations.items
            rowItems.forEach { it.highlighted = true } //all items of the first rows should get a highlighted ui
            buildRow(rowItems, Strings.recommendationsTitle, video.contentItem.brandTitle)?.let(rows::add)
        }

        if (video.similarItems.isNotEmpty()) {
            buildRow(video.similarItems, Strings.similarVideosTitle, video.contentItem.brandTitle)?.let(rows::add)
        }

        return rows
    }

    @Suppress("UNCHECKED_CAST")
    private fun buildRow(
        items: List<ContentItem>,
        @StringRes title: Int,
        vararg variant: String
    ): ContentSection? {
        return if (items.isEmpty()) {
            null
        } else {
            // Each item's title is replaced with the formatted section title, the string resource
            // with the brand title filled in.
            items.forEach { item -> item.title = resourceProvider.getString(title, *variant) }
            ContentSection(resourceProvider.getString(title, *variant), items as MutableList<ContentItem>)
        }
    }

    private fun appendVideos(videos: List<ContentSection>) {
        videos.forEach { row -> videoList.add(row) }
    }

    private fun publishVideoList() {
        // The ArrayList copy gives observers a snapshot that later adds or clears on videoList do
        // not change.
        videoListState.postValue(SearchState.success(ArrayList(videoList)))
    }

    fun setAutoNextVisible(visible: Boolean) {
        // Does nothing until recommendations have set a target; otherwise republishes the same
        // target with the new visibility.
        autoNextState.value?.let { autoNextState.postValue(AutoNextData(it.autoNextTarget, visible)) }
    }

    /**
     * Stores the position on the current video. If shouldUpdate accepts it, the position is saved
     * and the item emitted when the store reports a change; otherwise the seen mark is removed and
     * only the id is emitted.
     */
    fun updateContinueWatching(watchPosition: Long) {
        currentVideo?.contentItem?.let { item ->
            currentVideo!!.watchPosition = watchPosition
            if (UpdateVideoPosition.shouldUpdate(watchPosition)) {
                updateVideoPosition.execute(UpdateVideoPosition.Params(item, watchPosition))
                    .doOnSuccess { isUpdated -> if (isUpdated) eventEmitter.emitItem(item) }
                    .subscribe({ }, { })
            } else {
                removeVideoSeen.execute(item.id).subscribe()
                eventEmitter.emitId(item.id)
            }
        }
    }

    /**
     * Idle comes from resetPlayer and Hidden from videos needing no playback data. DataLoaded
     * carries the playback data, or null when the user request failed.
     */
    sealed class VideoState {
        object Idle : VideoState()
        object Hidden : VideoState()
        data class DataLoaded(val data: PlaybackData?) : VideoState()
    }
}
