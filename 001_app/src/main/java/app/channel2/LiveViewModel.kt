/*
 * Holds the state of a live-stream screen: one page for the selected stream, and the list of
 * channels, merged into several list streams for the UI. The channel list comes from
 * LivestreamRepository through loadLivestreams, and the page comes from LiveVideoFetcher through
 * loadCurrentPage. A LivestreamCache, given this view model as listener and source and set to a
 * 15-second interval, feeds onStart, onLoaded and onError. Every path ends in publishLists, which
 * rebuilds listItems from currentPage, videosById and the poller's map, then posts copies to
 * items, listStateFlow, groups, mainItems and detailItems. The channel-site and list-view flags
 * are read on each rebuild, so changing them takes effect on the next publish.
 */
package app.channel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.channel3.DebugStreams
import app.error.LoadError
import app.live.ChannelGroup
import app.live.LiveChannel
import app.live.LiveDetailModel
import app.live.LiveVideoModel
import app.live.LivestreamModel
import app.live.LivestreamSection
import app.live.TitledLivestreamSection
import app.livestream.LiveVideoFetcher
import app.livestream.LivestreamCache
import app.livestream.LivestreamFetcher
import app.livestream.LivestreamRepository
import app.model.content.ChannelModel
import app.model.content.HeaderModel
import app.ard.model.Page
import app.res.StateLabels
import app.resources.ResourceProvider
import app.rxstate.RxState
import app.rxstate.StateLiveData
import app.rxstate.StateLiveData2
import app.ui.base.BaseViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import res.StringResources
import java.util.Date
import java.util.concurrent.TimeUnit
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LiveViewModel @Inject constructor(
    private val getLiveStream: LiveVideoFetcher,
    private val getLiveVideos: LivestreamFetcher,
    private val getLiveChannels: LivestreamRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel(), LivestreamCache.UpdateListener, LivestreamCache.LivestreamSource {
    /**
     * The channel of the selected stream. "debug" makes loadCurrentPage build a local page, and
     * enrichDetail uses this value as the key into the poller's map.
     */
    private var channelId: String? = null
    /**
     * Null until the first page load succeeds. While it is null, publishLists posts nothing and
     * onLoaded reloads the channel list instead.
     */
    private var currentPage: Page? = null
    private var detailItemsLiveData = MutableLiveData<List<Any>>()
    private var streamId: String? = null
    private var isChannelSite: Boolean = false
    private var usesDetailListView: Boolean = false
    private var groupsLiveData = MutableLiveData<List<Any>>()
    private var isFromMultistream: Boolean = false
    private var mainItemsLiveData = MutableLiveData<List<Any>>()
    /**
     * Channels from the last repository load, keyed by channelId. Insertion order sets the order
     * of the livestream sections. It is guarded by its own lock because loadLivestreams refills it
     * while publishLists reads it.
     */
    private var videosById = LinkedHashMap<String, LiveChannel>()
    /**
     * Rebuilt on every publishLists call and read by onError. Both are synchronized on this view
     * model, so neither sees a half-built list.
     */
    private var listItems = mutableListOf<Any>()
    private var itemsLiveData = MutableLiveData<List<Any>>()
    private val contentState = StateLiveData2<List<Any>>()
    private val pageState = StateLiveData2<Page>()
    /**
     * This view model is both the poller's listener and its source, and fetchVideos supplies the
     * poller's data.
     */
    private val livestreamPoller = LivestreamCache(this, this)

    val items: LiveData<List<Any>> get() = itemsLiveData

    val listStateFlow: StateLiveData<List<Any>> get() = contentState

    val pageStateFlow: StateLiveData<Page> get() = pageState

    val groups: LiveData<List<Any>> get() = groupsLiveData

    val mainItems: LiveData<List<Any>> get() = mainItemsLiveData

    val detailItems: LiveData<List<Any>> get() = detailItemsLiveData

    fun isFromMultistreamSet(): Boolean = isFromMultistream

    /**
     * Starts the poller and sets its interval to 15000 ms. It then loads the channel list with
     * refresh set, which also picks the first channel when no stream is chosen yet.
     */
    init {
        livestreamPoller.refresh()
        livestreamPoller.setRefreshIntervalMillis(TimeUnit.SECONDS.toMillis(15))
        loadLivestreams(true)
    }

    /**
     * Builds a now-playing entry from the player video, without broadcast times.
     */
    private fun toLiveVideo(videoDetail: LiveDetailModel): LiveVideoModel =
        LiveVideoModel(
            videoDetail.playerVideo.contentId,
            "ard",
            videoDetail.playerVideo.seriesName,
            videoDetail.playerVideo.title,
            videoDetail.playerVideo.subTitle,
            Date(0),
            Date(0),
            videoDetail.playerVideo.imageUrl,
            videoDetail.nowPlaying?.imageCredits ?: "",
            videoDetail.playerVideo.description
        )

    /**
     * Returns the detail with nowPlaying filled in, or returns it unchanged. Example: channelId
     * "x", player channel "x", no nowPlaying, and the poller has "x" with a now value, so that
     * value is attached. A detail that already has nowPlaying is kept as is.
     */
    private fun enrichDetail(videoDetail: LiveDetailModel): LiveDetailModel {
        val channelNow = livestreamPoller.getLivestreams()[channelId]?.now
        // The poller's current programme for this channel comes first. Only the channel "ard"
        // falls back to a placeholder built from the player video; any other channel missing from
        // the map gets null.
        val now = channelNow ?: if (channelId == "ard") {
            toLiveVideo(videoDetail)
        } else {
            null
        }

        return when {
            // Attach the channel's current programme when the detail has none
            now != null
                    && (channelId == videoDetail.playerVideo.channel || channelId.equals("ard"))
                    && videoDetail.nowPlaying == null -> videoDetail.copy(nowPlaying = now)

            else -> videoDetail
        }
    }

    /**
     * Builds a page for the "debug" channel from DebugStreams, with no fetch. streamId must be
     * set, or the !! throws. It publishes the lists first, then posts the page as a success state.
     */
    private fun loadDebugPage() {
        val video = DebugStreams.createDebugVideo(
            streamId!!
        )
        val debugChannel = DebugStreams.createDebugChannel(streamId!!)
        val liveDetail = LiveDetailModel(
            video, ArrayList(),
            debugChannel, ArrayList(), false
        )
        val page = Page(
            Page.PageType.LIVE,
            liveDetail,
            "",
            "",
            null,
            emptyMap<Any, Any>()
        )
        currentPage = page
        publishLists(livestreamPoller.getLivestreams())
        pageState.postState(RxState(RxState.RxStateKind.SUCCESS, page))
    }

    // The page load and the poller publish from their own threads: one at a time, or listItems mixes both.
    @Synchronized
    private fun publishLists(liveVideos: Map<String, LivestreamModel>) {
        // Nothing is posted until a page with non-null data exists. Non-null data must be a
        // LiveDetailModel, or the cast throws.
        val page = currentPage ?: return
        val detail = page.data as LiveDetailModel? ?: return

        // groupSections and livestreamSectionItems end up with the same channels. The first feeds
        // groups; the second feeds the section in listItems and in the detail list.
        val groupSections = mutableListOf<ChannelModel>()
        val tealiumModules = mutableListOf<Any>()
        val allModules = mutableListOf<Any>()

        listItems.clear()

        // The detail item leads the list only while a programme is playing.
        detail.nowPlaying?.let {
            listItems.add(detail)
            allModules.add(detail)
        }

        // The next-videos header and entries appear only on a channel site. They always go to
        // listItems, and also to the detail list when usesDetailListView is set, otherwise to
        // mainItems.
        if (detail.nextVideos.isNotEmpty() && isChannelSite) {
            val header = HeaderModel(resourceProvider.getString(StateLabels.nextVideosTitle))

            listItems.add(header)

            if (usesDetailListView) {
                tealiumModules.add(header)
            } else {
                allModules.add(header)
            }

            for (nextVideo in detail.nextVideos) {
                listItems.add(nextVideo)
                if (usesDetailListView) {
                    tealiumModules.add(nextVideo)
                } else {
                    allModules.add(nextVideo)
                }
            }
        }

        val livestreamSectionItems = mutableListOf<ChannelModel>()

        synchronized(videosById) {
            // Walks the channels in repository order, taking the poller's model when it has one
            // and the repository's otherwise. Example: the map holds a, b and c, and the poller
            // knows only a, so the section holds poller-a, repo-b and repo-c.
            videosById.keys.forEach { channelId ->
                val channel: ChannelModel? = (liveVideos[channelId] ?: videosById[channelId])

                if (channel != null) {
                    groupSections.add(channel)
                    livestreamSectionItems.add(channel)
                }
            }
        }

        // Example with usesDetailListView set, a playing programme, two next videos and three
        // channels. items gets detail, header, two videos and the section; mainItems gets detail;
        // detailItems gets header, two videos and the section.
        if (livestreamSectionItems.isNotEmpty()) {
            val section = LivestreamSection(
                livestreamSectionItems,
                resourceProvider.getString(StringResources.livestreamsTitle)
            )

            listItems += section

            tealiumModules.add(section)
        }

        // Each observer gets its own copy, because listItems is cleared and refilled on the next
        // call.
        contentState.postState(
            RxState.success(
                ArrayList(
                    listItems
                )
            )
        )

        itemsLiveData.postValue(ArrayList(listItems))

        val sections = mutableListOf<Any>()
        if (groupSections.isNotEmpty()) {
            sections += LivestreamSection(
                groupSections,
                resourceProvider.getString(StringResources.livestreamsTitle)
            )
        }
        // An empty list is posted when there are no channels, so groups clears instead of keeping
        // old sections.
        groupsLiveData.postValue(sections)

        mainItemsLiveData.postValue(allModules)
        detailItemsLiveData.postValue(tealiumModules)
    }

    /**
     * Looks up the given channel, or the current one when the argument is null. An unknown channel
     * counts as not child content.
     */
    fun isChildChannel(channelId: String?) =
        videosById[channelId ?: this.channelId]?.isChildContent == true

    /**
     * Reloads the channel list, passing refresh to the repository. Only success states are handled
     * here; any other state is ignored.
     */
    fun loadLivestreams(refresh: Boolean = false) {
        addDisposable(
            getLiveChannels.getLivestreams(
                LivestreamRepository.Params(
                    refresh
                )
            )
                .compose(singleTransformer())
                .subscribe(object : Consumer<RxState<ChannelGroup>> {
                    override fun accept(state: RxState<ChannelGroup>) {
                        if (state.isSuccess) {
                            val group = state.data!!
                            // The map is cleared and refilled under its lock, so publishLists
                            // never reads a partly filled map.
                            synchronized(videosById) {
                                videosById.clear()
                                for (channel in group.channels) {
                                    videosById[channel.channelId] = channel
                                }
                            }

                            val channel = group.channels.firstOrNull()

                            // On a first load with no page and no stream chosen, the first channel
                            // becomes the selected stream and its page is fetched.
                            if (currentPage == null && streamId == null && channel != null) {
                                streamId = channel.contentId
                                setChannelId(channel.channelId)
                                loadCurrentPage()
                            }

                            // Republishes so the section follows the new channel list. This posts
                            // nothing while currentPage is still null.
                            publishLists(livestreamPoller.getLivestreams())
                        }
                    }
                })
        )
    }

    /**
     * Always passes the channel "ard" and marks the switch as coming from multistream.
     */
    fun selectStream(streamId: String) {
        switchStream(streamId, "ard", true)
    }

    /**
     * Fetches the page for streamId and channelId, enriches it with the current programme, stores
     * it and republishes the lists.
     */
    fun loadCurrentPage() {
        if (channelId == "debug") {
            loadDebugPage()
            return
        }

        // The loading state is posted only while pageState holds no error.
        if (pageState.hasNoError()) {
            pageState.postState(app.rxstate.RxState.loading())
        }

        // Read once into locals, so the null check and the request use the same values.
        val streamId = streamId
        val channelId = channelId

        // Returns with the loading state already posted when either id is missing.
        if (streamId == null || channelId == null) {
            return
        }

        addDisposable(
            getLiveStream.fetchLiveVideos(
                LiveVideoFetcher.Params(
                    streamId, channelId, true
                )
            ).map(object : Function<Page, Page> {
                override fun apply(videoDetail: Page): Page {
                    val enrichedDetail = videoDetail.copy(
                        data = (enrichDetail(videoDetail.data as LiveDetailModel))
                    )

                    return enrichedDetail
                }
            }).doOnSuccess(object : Consumer<Page> {
                override fun accept(page: Page) {
                    // Takes the same lock as publishLists and onLoaded, so storing the page and
                    // publishing happen as one step.
                    synchronized(this@LiveViewModel) {
                        currentPage = page
                        publishLists(livestreamPoller.getLivestreams())
                    }
                }
            }).doOnError(object : Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    pageState.postState(
                        app.rxstate.RxState.error(
                            LoadError.from(
                                it
                            )
                        )
                    )
                }
            }).compose(singleTransformer())
                .subscribe(object : Consumer<app.rxstate.RxState<Page>> {
                    // Every state coming out of the transformed chain is forwarded to pageState.
                    override fun accept(state: app.rxstate.RxState<Page>) {
                        pageState.postState(state)
                    }
                })
        )
    }

    /**
     * Does nothing for the "debug" channel, or while the content state is loading, which onStart
     * sets.
     */
    fun startPolling() {
        if (channelId == "debug" || contentState.isLoading()) {
            return
        }

        livestreamPoller.refresh()
    }

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    /**
     * Does nothing when the stream id is unchanged, including null to null. The reload check runs
     * before the fields change: only when a stream was already selected and the poller has no
     * entries does polling restart after the page load starts. Example: with stream "a" selected
     * and an empty poller, switching to "b" fetches the page for "b" and then refreshes the
     * poller.
     */
    fun switchStream(streamId: String?, channelId: String?, isFromMultistream: Boolean) {
        if (streamId == this.streamId) return

        val shouldReload = this.streamId != null && livestreamPoller.getLivestreams().isEmpty()

        this.streamId = streamId
        this.channelId = channelId
        this.isFromMultistream = isFromMultistream

        loadCurrentPage()

        if (shouldReload) {
            startPolling()
        }
    }

    fun setChannelSite(isChannelSite: Boolean) {
        this.isChannelSite = isChannelSite
    }

    fun setUsesDetailListView(usesDetailListView: Boolean) {
        this.usesDetailListView = usesDetailListView
    }

    /**
     * Keeps showing the last built list as a success state when there is one. An error state is
     * posted only when the list is empty.
     */
    @Synchronized
    override fun onError(error: Throwable) {
        if (listItems.isNotEmpty()) {
            contentState.postState(
                RxState.success(
                    ArrayList(
                        listItems
                    )
                )
            )
        } else {
            contentState.postState(RxState.error(LoadError.from(error)))
        }
    }

    fun stopPolling() {
        livestreamPoller.cancel()
    }

    /**
     * Marks the content as loading, which makes startPolling skip until another state is posted.
     */
    override fun onStart() {
        contentState.postState(RxState.loading())
    }

    /**
     * StreamListMapper keeps only the LivestreamModel items of the fetched section.
     */
    override fun fetchVideos(): Single<List<LivestreamModel>> {
        return getLiveVideos.loadLivestreams().map(StreamListMapper)
    }

    /**
     * With a page, re-enriches it and reloads it when the programme is over. Without a page, it
     * defaults the channel to "daserste" when none is set and reloads the channel list. In both
     * cases the lists are then republished with the new map.
     */
    @Synchronized
    override fun onLoaded(livestreams: Map<String, LivestreamModel>) {
        currentPage =
            if (currentPage != null) {
                val base = currentPage!!

                val detail = enrichDetail(base.data as LiveDetailModel)

                // Elvis binds tighter than <, so a missing end time becomes -1 and counts as over.
                // Example: an end of 10:00 read at 10:05 triggers a reload, while an end of 11:00
                // does not.
                if (detail.nowPlaying?.endTime?.time ?: -1 < System.currentTimeMillis()) {
                    loadCurrentPage()
                }

                // The page keeps its other fields; only data is replaced with the enriched detail.
                currentPage!!.copy(
                    data = detail
                )
            } else {
                if (channelId == null) {
                    channelId = "daserste"
                }
                // Called with refresh false, the default.
                loadLivestreams()

                currentPage
            }

        publishLists(livestreams)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the poller after the base cleanup.
        livestreamPoller.cancel()
    }

    private object StreamListMapper : Function<TitledLivestreamSection, List<LivestreamModel>> {
        /**
         * Filters by type, so items of other kinds are dropped, and an empty section gives an
         * empty list.
         */
        override fun apply(list: TitledLivestreamSection): List<LivestreamModel> {
            return list.items.filterIsInstance<LivestreamModel>()
        }
    }
}
