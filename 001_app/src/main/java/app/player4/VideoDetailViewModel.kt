/*
 * Loads one video's detail page, then its recommendations, and exposes the results through several
 * live-data streams for the screen. A load starts at loadVideo or reloadVideo, goes through
 * requestVideoDetail into onVideoLoaded, and for locked videos first loads the profile type, which
 * may trigger a second request with autoplay on. loadRecommendations then builds shelves and
 * appends them to contentList, which always starts with the detail model and is republished as a
 * copy after each change. currentVideo is the video whose playback position saveVideoPosition
 * records.
 */
package app.player4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.AuthProvider
import playhistory.PlaybackPositionRepository
import app.error.LoadError
import app.data3.SubscriptionSubjects
import app.home.content.WidgetRepository
import app.res.StateLabels
import app.auth.model.ContentEntity
import app.ard.model.Page
import app.model.playlist.ContentShelf
import app.model.playlist.OndemandWidget
import app.model.playlist.VideoDetailModel
import app.model.playlist.VideoModel
import app.resources.ResourceProvider
import app.rxstate.RxState
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.ui.base.BaseViewModel
import auth.token.ProfileTypeLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import download.VideoRepository
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

@HiltViewModel
class VideoDetailViewModel @Inject constructor(
    private val getVideo: VideoRepository,
    private val resourceProvider: ResourceProvider,
    private val updateVideoPosition: PlaybackPositionRepository,
    private val eventEmitter: SubscriptionSubjects,
    private val getVideoRecommendations: WidgetRepository,
    private val getUserUseCase: ProfileTypeLoader,
    private val authProvider: AuthProvider,
) : BaseViewModel() {

    /**
     * Set in onVideoLoaded and cleared in reloadVideo; while null, saveVideoPosition does nothing.
     */
    private var currentVideo: VideoDetailModel? = null
    /**
     * Holds the profile result from the locked-video path and is not cleared between loads, so a
     * later autoplay load passes the same value to UiState.DataLoaded.
     */
    private var nextVideoData: ContentEntity? = null
    /**
     * Shared by every load: index 0 is the detail model, followed by any recommendation shelves.
     */
    private val contentList = mutableListOf<Any>()
    private val contentState = StateLiveData2<Any>()
    private val autoPlayState = StateLiveData2<Page>()
    private val detailState = StateLiveData2<VideoDetailModel>()
    private val uiStateLiveData = MutableLiveData<UiState>()
    private val recommendationsState = StateLiveData2<Any>()

    /**
     * Holds the first recommended video and whether the auto-next prompt should show.
     */
    private val autoNextLiveData = MutableLiveData<AutoNextData>()

    val autoNextData: LiveData<AutoNextData>
        get() = autoNextLiveData

    val content: StateLiveData<Any>
        get() = contentState

    val recommendations: StateLiveData<Any>
        get() = recommendationsState

    val detail: StateLiveData<VideoDetailModel>
        get() = detailState

    val uiState: LiveData<UiState>
        get() = uiStateLiveData

    val autoPlay: StateLiveData<Page>
        get() = autoPlayState

    /**
     * Recommendations come first, then related videos, and empty lists add no shelf; for example,
     * 3 recommendations and 0 related videos give one shelf.
     */
    private fun combineRecommendations(
        videoDetailModel: VideoDetailModel,
        recommendationsModel: OndemandWidget,
    ): List<ContentShelf> = buildList {
        recommendationsModel.videos.takeIf { it.isNotEmpty() }?.also {
            // The flag is set before the shelf is built, so every video in this shelf carries it.
            it.forEach { video -> video.isRecommendation = true }
            createSection(it, StateLabels.RECOMMENDATIONS, videoDetailModel.videoModel.shortTitle)?.also(::add)
        }

        videoDetailModel.relatedVideos.takeIf { it.isNotEmpty() }?.also {
            createSection(it, StateLabels.RELATED_VIDEOS, videoDetailModel.videoModel.showName)?.also(::add)
        }
    }

    /**
     * Formats the title from titleId and args and writes that same string into each video's
     * widgetTitle; returns null for an empty list.
     */
    private fun createSection(
        items: List<VideoModel>,
        titleId: Int,
        vararg args: String,
    ): ContentShelf? =
        items.let {
            if (it.isNotEmpty()) {
                it.forEach { video -> video.widgetTitle = resourceProvider.getFormattedString(titleId, *args) }
                ContentShelf(
                    title = resourceProvider.getFormattedString(titleId, *args),
                    list = it as MutableList<VideoModel>,
                )
            } else null
        }

    /**
     * The third argument is always true here; an error is posted to detailState, while every
     * result, success or not, goes to autoPlayState.
     */
    private fun requestVideoDetail(videoId: String, autoplay: Boolean) {
        val disposable = getVideo
            .getVideo(videoId, autoplay, true)
            .doOnError(Consumer { throwable ->
                detailState.postState(RxState.error(LoadError.from(throwable)))
            })
            .compose(singleTransformer())
            .subscribe(Consumer { result ->
                autoPlayState.setState(result)
                // Only a successful page continues to onVideoLoaded.
                if (result.isSuccess) {
                    onVideoLoaded(result.data as Page, autoplay)
                }
            })

        addDisposable(disposable)
    }

    /**
     * showAutoNext starts false and is changed only through setAutoNextVisible.
     */
    data class AutoNextData(
        val autoNextTarget: VideoModel,
        val showAutoNext: Boolean,
    )


    /**
     * Widget params combine the channel and video ids, the recommendations label and whether a
     * child profile is active.
     */
    private fun loadRecommendations(videoDetailModel: VideoDetailModel) {
        val disposable =
            getVideoRecommendations
                .loadWidgets(
                    WidgetRepository.WidgetParams(
                        videoDetailModel.videoModel.channelId,
                        videoDetailModel.videoModel.id,
                        resourceProvider.getString(StateLabels.RECOMMENDATIONS),
                        authProvider.isChildProfileActive,
                    ),
                )
                .compose(singleTransformer())
                .subscribe(
                    Consumer { state ->
                        if (state.isSuccess) {
                            val list = combineRecommendations(videoDetailModel, state.data as OndemandWidget)
                            // Shelves are added after the detail model already placed by
                            // onVideoLoaded.
                            appendContent(list)

                            recommendationsState.postState(RxState.success(list))
                            // Republishes the whole list so content observers see the detail model
                            // plus shelves.
                            publishContent()

                            if (list.isNotEmpty()) {
                                // Shelves exist only for non-empty lists, so the first shelf is
                                // expected to hold at least one video.
                                val autoNext = AutoNextData(list[0].items[0] as VideoModel, false)
                                autoNextLiveData.postValue(autoNext)
                            }
                        }
                    }
                )

        addDisposable(disposable)
    }

    private fun appendContent(content: List<Any>) {
        for (item in content) {
            contentList.add(item)
        }
    }

    private fun publishContent() {
        contentState.postState(RxState.success(contentList.toList()))
    }

    /**
     * Clears and republishes the list with just the detail model before any follow-up request.
     */
    private fun onVideoLoaded(page: Page, autoplay: Boolean) {
        val videoDetailModel = page.data as VideoDetailModel
        currentVideo = videoDetailModel

        contentList.clear()
        contentList.add(videoDetailModel)
        publishContent()

        if (videoDetailModel.contentLocked) {
            // Locked video: the loaded user decides whether it is requested again with autoplay
            val disposable = getUserUseCase.loadProfileType()
                .compose(singleTransformer())
                .subscribe(
                    Consumer { state ->
                        when {
                            state.isSuccess -> {
                                nextVideoData = state.data as ContentEntity
                                // A profile with a pin, on a load that was not autoplay, asks
                                // again with autoplay true; that second load reaches this check
                                // with autoplay true, so it goes to the else branch and the
                                // request is not repeated.
                                if (nextVideoData?.pin != null && !autoplay) {
                                    contentList.clear()
                                    requestVideoDetail(page.data.videoModel.id, true)
                                } else {
                                    uiStateLiveData.value = UiState.DataLoaded(nextVideoData)
                                    loadRecommendations(videoDetailModel)
                                }
                            }
                            else -> {
                                // If the profile load fails, the screen still gets DataLoaded with
                                // no data and recommendations still load.
                                uiStateLiveData.value = UiState.DataLoaded(null)
                                loadRecommendations(videoDetailModel)
                            }
                        }
                    }
                )

            addDisposable(disposable)
        } else {
            // An autoplay load reports DataLoaded unless playback has finished or was already
            // unblocked; in that case detailState is not posted.
            if (autoplay
                && uiStateLiveData.value != UiState.Finished
                && uiStateLiveData.value != UiState.NotBlocked
            ) {
                uiStateLiveData.value = UiState.DataLoaded(nextVideoData)
            } else {
                uiStateLiveData.value = UiState.NotBlocked
                detailState.postState(RxState.success(videoDetailModel))
            }

            loadRecommendations(videoDetailModel)
        }
    }

    /**
     * Loads the video only when autoPlayState reports no error; otherwise it republishes the
     * current list.
     */
    fun loadVideo(videoId: String) {
        contentState.resetState()

        if (autoPlayState.hasNoError()) {
            reloadVideo(videoId)
        } else {
            publishContent()
        }
    }

    /**
     * After this, autoplay loads of unlocked videos take the NotBlocked path and post the detail.
     */
    fun setFinished() {
        uiStateLiveData.value = UiState.Finished
    }

    /**
     * Empties the list before the request so stale shelves are not shown while loading.
     */
    fun reloadVideo(videoId: String) {
        if (contentList.isNotEmpty()) {
            contentList.clear()
            publishContent()
        }

        currentVideo = null

        detailState.resetState()
        autoPlayState.resetState()

        requestVideoDetail(videoId, autoplay = false)
    }

    /**
     * DataLoaded carries the profile entity, or null when it could not be loaded.
     */
    sealed class UiState {
        data object NotBlocked : UiState()
        data class DataLoaded(val data: ContentEntity?) : UiState()
        data object Finished : UiState()
    }

    /**
     * Keeps the current target and changes only visibility; does nothing until recommendations
     * have set a value.
     */
    fun setAutoNextVisible(shouldShowAutoNext: Boolean) {
        val value = autoNextLiveData.value
        if (value != null) {
            val autoNext = AutoNextData(value.autoNextTarget, shouldShowAutoNext)
            autoNextLiveData.postValue(autoNext)
        }
    }

    /**
     * Updates the in-memory model, then stores the position as a Duration (90000 becomes 90
     * seconds); an update event is sent only when the repository reports true.
     */
    fun saveVideoPosition(position: Long){
        currentVideo?.let{ videoDetail ->
            videoDetail.playerPositionInMs = position
            updateVideoPosition.execute(PlaybackPositionRepository.Params(videoDetail.videoModel, position.milliseconds))
                .doOnSuccess{ isUpdated ->
                    if (isUpdated){
                        eventEmitter.sendVideoUpdate(videoDetail.videoModel)
                    }
                }
                .subscribe()
        }
    }

}
