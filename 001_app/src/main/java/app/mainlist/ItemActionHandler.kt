/*
 * Routes clicks from teaser, poster, channel, series and compilation adapters to navigation
 * destinations through the view model's appNavigator, picking the Zendenia destinations when the
 * user is authenticated and the plain ones otherwise. A video popup is built in two steps: first a
 * menu resource is resolved, either a fixed one per shelf type or, for normal shelves, one zipped
 * from the video's playlist and watched state; then a PopupMenu is shown whose clicks go to
 * VideoPopupListener. When all three download collaborators are supplied, opening a video popup
 * also refreshes downloads and loads the video's detail page to select it for download. Video and
 * series popups share one popupMenu field, which is dismissed when the fragment pauses.
 * Subscriptions are handed to the fragment's addDisposable, and several handlers report completion
 * through the optional ActionListener.
 */
package app.mainlist

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ard.model.Page
import app.data3.ChannelRegistry
import app.download.dialogs.DownloadDialogs
import app.downloads.DownloadViewModel
import app.links.LinkModel
import app.live.LiveChannel
import app.live.LiveEvent
import app.main.VideoDetailViewModel
import app.model.playlist.ContentShelf.ShelfType
import app.model.playlist.VideoDetailModel
import app.model.playlist.VideoModel
import app.model2.CompilationModel
import app.model2.PageModel
import app.navigation2.Destination
import app.navigation3.ContentNavigator
import app.permission.ShareHelper
import app.player.BasePageFragment
import app.player4.VideoPlayerFragment
import app.resources.ids.ResourceIds
import app.rxstate.RxState
import app.series.SeriesModel
import de.dradefen.dalletec.api.model.ard.constants.TeaserType
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import de.dradefen.dalletec.ui.popup.PopupMenu
import app.channel.ChannelAdapter
import app.channel.LivestreamTeaserAdapter
import app.live.adapter.LivestreamTeaserDelegate
import app.ui.buttons.SeriesAdapter
import app.ui.highlights.TextItemDelegate
import app.ui.teaser.PosterAdapter.PosterClickListener
import de.dradefen.dalletec.R
import ui.teaser.CompilationTeaserAdapter
import ui.highlights.adapter.BasicButton
import res.StyleRes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import popup.MenuItemClickListener
import app.error.LoadError
import app.paging.ShowSubscriptionUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import download.VideoRepository

/**
 * One instance serves every implemented adapter interface. The download arguments are optional,
 * and the download part of a video popup runs only when downloadsService, downloadQueue and
 * userSettings are all given.
 */
class ItemActionHandler(
    private val fragment: BasePageFragment,
    private val mainViewModel: VideoDetailViewModel,
    private val actionListener: ActionListener? = null,
    private val playbackHandler: DownloadViewModel? = null,
    private val downloadsService: DownloadController? = null,
    private val downloadQueue: DownloadButtonViewModel? = null,
    private val userSettings: DownloadDialogs? = null
) : app.teaser.TeaserAdapter.TeaserClickListener,
    PosterClickListener,
    ChannelAdapter.ClickListener,
    LivestreamTeaserAdapter.OnTeaserClickListener,
    SeriesAdapter.ClickListener,
    CompilationTeaserAdapter.OnTeaserClickListener, LivestreamTeaserDelegate.ClickListener,
    ui.editorial.TeaserAdapter.ClickListener, TextItemDelegate.ItemClickListener, teaser.adapter.TeaserAdapter.ClickListener,
    app.ui.teaser2.TeaserAdapter.LinkClickListener, BasicButton {
    /**
     * Notified after openVideo and after the onTeaserClick overloads for channels, pages and
     * series, and after onItemClick for compilations; other handlers navigate without calling it.
     */
    interface ActionListener {
        fun onActionDone()
    }

    /**
     * Holds the popup currently shown so that onPause can dismiss it. Both video and series popups
     * write this field, and their dismiss callbacks clear it.
     */
    private var popupMenu: PopupMenu? = null

    /** The data behind the popups' detail load and favorite entry, from the application's graph. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PopupData {
        fun videoRepository(): VideoRepository
        fun showSubscription(): ShowSubscriptionUseCase
    }

    /**
     * The entry point is looked up from the fragment's context on every call, so the fragment must
     * be attached; requireContext throws otherwise.
     */
    private fun popupData(): PopupData =
        EntryPointAccessors.fromApplication(fragment.requireContext(), PopupData::class.java)

    /** The video's detail page (its data is the VideoDetailModel) as load states, delivered on the main thread. */
    private fun VideoDetailViewModel.loadVideo(id: String): Observable<RxState<Page>> =
        popupData().videoRepository().getVideo(id)
            .map { RxState.success(it) }
            .onErrorReturn { RxState.error(LoadError.of(it)) }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** Adds the show to the favorites; it is stored first when it is not known locally. */
    private fun VideoDetailViewModel.addFavoriteSeries(series: SeriesModel) =
        popupData().showSubscription().execute(ShowSubscriptionUseCase.Params(true, series))

    /**
     * Registers with the fragment's lifecycle at construction. Only onPause does any work: it
     * dismisses an open popup so that the popup does not outlive the paused screen.
     */
    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                popupMenu?.dismiss()
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

        })
    }


    /**
     * Playlist, recent and download shelves use fixed menus, and types other than NORMAL fall back
     * to menu_video. For NORMAL, the playlist check is zipped with the watched observable, run on
     * the io scheduler and delivered on the main thread. The playlist side emits at most once, so
     * zip yields at most one menu id.
     */
    private fun buildMenuObservable(type: ShelfType, item: VideoModel): Observable<Int> {
        return when (type) {
            ShelfType.PLAYLIST -> Observable.just(R.menu.menu_playlists)
            ShelfType.RECENT -> Observable.just(R.menu.menu_history)
            ShelfType.DOWNLOADS -> Observable.just(R.menu.menu_downloads)
            ShelfType.NORMAL ->  Observable.zip(mainViewModel.isVideoInPlaylist(item.id).toObservable(),mainViewModel.isVideoWatched(item.id),ButtonLabelCombiner).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            else -> Observable.just(R.menu.menu_video)
        }
    }

    // Picks the popup menu of a video from its playlist and history state.
    object ButtonLabelCombiner : BiFunction<Boolean, Boolean, Int> {
        /**
         * Lets the object be passed straight to Observable.zip; the first value is the playlist
         * flag and the second is the watched flag.
         */
        override fun apply(value: Boolean, value2: Boolean): Int {
            return labelFor(value,value2)
        }

        /**
         * Example: in the playlist and watched gives menu_video_playlist_history; in the playlist
         * but not watched gives menu_video_playlist; watched only gives menu_video; neither gives
         * menu_video_removed.
         */
        fun labelFor( isInPlayList: Boolean,  isInHistory: Boolean): Int {
            return if (isInPlayList && isInHistory) {
                R.menu.menu_video_playlist_history
            } else if (isInPlayList && !isInHistory) {
                R.menu.menu_video_playlist
            } else if (!isInPlayList && isInHistory) {
                R.menu.menu_video
            } else {
                R.menu.menu_video_removed
            }
        }
    }
    /**
     * True only when downloadsService, userSettings and downloadQueue are all present;
     * onPopupRequested uses it to gate the download selection.
     */
    private fun allNonNull(): Boolean {
        return listOf(downloadsService,userSettings, downloadQueue).all { it != null }
    }

    /**
     * Only drops the reference and does not call dismiss; it is passed as the series popup's
     * dismiss callback.
     */
    private fun dismissPopup() {
        popupMenu = null
    }

    /**
     * Runs a menu action for a video without showing a popup, by building a one-off
     * VideoPopupListener with no callback and giving it the menu item id.
     */
    fun performMenuAction(item: VideoModel, menuItemId: Int) {
        VideoPopupListener(
            fragment,
            mainViewModel,
            item,
            playbackHandler
        ).onMenuItemClicked(menuItemId)
    }

    /**
     * Navigates to the start launch destination with its flag set to true; onTeaserClick for pages
     * uses it for the child profile link when the user is authenticated.
     */
    fun openSignInDialog() {
        mainViewModel.appNavigator.navigateToTarget(Destination.Launch.Start(true))
    }

    /**
     * The channel name is looked up from the stream id, and "ard" is used when the lookup finds
     * nothing. Unauthenticated users get Live with forwardOnly as isChannelSite, while
     * authenticated users get ZendeniaLive, which takes neither the stream id nor the channel.
     */
    private fun openLivestream(streamId: String, forwardOnly: Boolean = false) {
        val channel = ChannelRegistry.findChannelNameByStreamId(streamId) ?: "ard"
        val dest = if (!mainViewModel.isAuthenticated)
            Destination.Live(streamId, channel, isChannelSite = forwardOnly)
        else
            Destination.ZendeniaLive
        mainViewModel.appNavigator.navigateToTarget(dest)
    }

    fun shareItem(item: SeriesModel) {
        fragment.requireActivity().let {
            ShareHelper.shareSeries(it, item)
        }
    }

    /**
     * isForwardOnly becomes the recommendation flag in both destinations. itemPos only matters as
     * a first-item flag: position 0 gives true and any other position gives false.
     */
    fun openVideo(video: VideoModel, isForwardOnly: Boolean = false, itemPos: Int = 0) {
        if (mainViewModel.isAuthenticated) {
            mainViewModel.appNavigator.navigateToTarget(
                Destination.ZendeniaVideo(
                    video.id,
                    isForwardOnly,
                    itemPos == 0
                )
            )
        } else {
            mainViewModel.appNavigator.navigateToTarget(
                Destination.Video(
                    video.id,
                    video.isChildContent,
                    isRecommendation = isForwardOnly,
                    isFirstRecommendation = itemPos == 0
                )
            )
        }
        actionListener?.onActionDone()
    }

    /**
     * Teaser clicks pass isFirstRecommendation false, or leave it unset, whatever the item's position.
     */
    override fun onItemClicked(item: VideoModel) {
        if (mainViewModel.isAuthenticated) {
            mainViewModel.appNavigator.navigateToTarget(
                Destination.ZendeniaVideo(
                    item.id,
                    item.isRecommendation,
                    false
                )
            )
        } else {
            // Only this path passes a header image URL, computed by
            // VideoPlayerFragment.headerImageUrl for the item.
            mainViewModel.appNavigator.navigateToTarget(
                Destination.Video(
                    item.id,
                    isChildContent = item.isChildContent,
                    isRecommendation = item.isRecommendation,
                    headerImageUrl = VideoPlayerFragment.headerImageUrl(item)
                )
            )
        }
    }


    override fun onImageClicked(
        imageView: ImageView?,
        item: VideoModel,
        imageUrl: String,
        position: Int,
        isChildContent : Boolean
    ) {
        // Uses the item's own recommendation flag and the click position, so position 0 marks the
        // first recommendation. Going through openVideo also notifies the ActionListener.
        openVideo(item, item.isRecommendation,position)
    }

    /**
     * Channels open by content id with isChannelSite left false, and the ActionListener is told
     * afterwards.
     */
    override fun onTeaserClick(item: LiveChannel) {
        openLivestream(item.contentId)
        actionListener?.onActionDone()
    }

    /**
     * Routes the same way as openVideo, with position 0 setting the first-recommendation flag, but
     * does not notify the ActionListener.
     */
    override fun onImageClick(
        imageView: ImageView,
        item: VideoModel,
        imageUrl: String?,
        position: Int
    ) {
        if (mainViewModel.isAuthenticated) {
            mainViewModel.appNavigator.navigateToTarget(
                Destination.ZendeniaVideo(
                    item.id,
                    item.isRecommendation,
                    position == 0
                )
            )
        } else {
            mainViewModel.appNavigator.navigateToTarget(
                Destination.Video(
                    item.id,
                    isChildContent = item.isChildContent,
                    isRecommendation = item.isRecommendation,
                    isFirstRecommendation = position == 0
                )
            )
        }
    }

    /**
     * Both the LiveEvent and the LiveChannel item clicks forward to the matching onTeaserClick
     * overload, and only the LiveChannel one reaches the ActionListener.
     */
    override fun onItemClicked(item: LiveEvent) {
        onTeaserClick(item)
    }

    override fun onItemClicked(item: LiveChannel) {
        onTeaserClick(item)
    }

    override fun onAddedToPlaylist(videoModel: VideoModel) {

    }

    /**
     * Events open by their id rather than by a content id, and the ActionListener is not notified.
     */
    override fun onTeaserClick(target: LiveEvent) {
        openLivestream(target.id)
    }

    /**
     * Same destination as onItemClick below, but without notifying the ActionListener.
     */
    override fun onItemClicked(item: CompilationModel) {
        mainViewModel.appNavigator.navigateToTarget(
            Destination.Compilation(
                item.identifier,
                isChildContent = item.isChildContent
            )
        )
    }

    override fun onItemClick(item: CompilationModel) {
        mainViewModel.appNavigator.navigateToTarget(
            Destination.Compilation(
                item.identifier,
                isChildContent = item.isChildContent
            )
        )
        actionListener?.onActionDone()
    }

    override fun onLinkClick(link: String) {
        fragment.openLink(link)
    }

    override fun onPopupRequested(
        view: View,
        item: VideoModel,
        type: ShelfType,
        callback: ((Int) -> Unit)?
    ) {
        // For NORMAL shelves the menu arrives asynchronously, so the popup appears only once both
        // state queries have answered.
        val menuObservable: Observable<Int> = buildMenuObservable(type, item)

        fragment.addDisposable(menuObservable.subscribe(object : Consumer<Int> {
            override fun accept(popupMenuRes: Int) {

                val popupListener =
                    VideoPopupListener(
                        fragment,
                        mainViewModel,
                        item,
                        playbackHandler,
                        callback
                    )
                // Replaces any earlier popup reference, and the dismiss lambda clears it again.
                // The download collaborators are passed through as given, possibly null.
                popupMenu = PopupMenu(view, StyleRes.styleLq, popupMenuRes, popupListener,downloadsService,downloadQueue,userSettings) { popupMenu = null }
                popupMenu?.show()
                // With all download parts present, downloads are refreshed and the video's detail
                // page is loaded so that its player video can be selected for download in the
                // popup that is now open.
                if (allNonNull()) {
                    downloadsService?.refreshDownloads()
                    val currentItemObservable: Disposable =
                        mainViewModel.loadVideo(item.id).subscribe(object : Consumer<RxState<*>> {
                            override fun accept(t: RxState<*>) {
                                // Error and loading states are ignored. On success the page's data
                                // must be a VideoDetailModel, because it is cast without a check.
                                if (t.isSuccess) {
                                    val model: VideoDetailModel =
                                        (t.data as Page).data as VideoDetailModel
                                    downloadsService?.selectContent(
                                        DownloadController.DownloadRequestData.fromPlayerVideo(model.playerVideo), model.videoModel
                                    )
                                }
                            }
                        })
                    fragment.addDisposable(currentItemObservable)
                }
            }
        }))
    }

    /**
     * childContent is nullable and only true counts, so null is passed as false.
     */
    override fun onTeaserClick(teaser: LinkModel) {
        mainViewModel.appNavigator.navigateToTarget(
            Destination.ExternalLink(
                teaser.link,
                teaser.childContent == true
            )
        )
    }

    /**
     * Checks run in this order: a child profile link with an authenticated user opens the start
     * destination; playlist-like pages open the channel; compilation links open Compilation;
     * everything else opens Editorial. Example: identifier "home" with a non-default channel goes
     * to openChannel even if its link contains /compilation/.
     */
    override fun onTeaserClick(item: PageModel) {
        val consistsOfPlayList =
            (item.identifier == "home" && item.channelId != ChannelRegistry.defaultChannel.channelId) || RoutePatterns.homePattern.matches(
                item.targetLink
            )
        val isKinderProfil = RoutePatterns.kinderfamiliePattern.matches(item.targetLink)
        val isCompilationTeaser = item.targetLink.contains("/compilation/")

        if (isKinderProfil && mainViewModel.isAuthenticated) {
            openSignInDialog()
            return
        }

        if (consistsOfPlayList) {
            // openChannel navigates only for limited channels, so for other channels this click
            // does nothing and the ActionListener is not told.
            openChannel(item.channelId)
            return
        }

        if (isCompilationTeaser) {
            mainViewModel.appNavigator.navigateToTarget(
                Destination.Compilation(
                    item.identifier,
                    isChildContent = item.isChildContent
                )
            )
            actionListener?.onActionDone()
        } else {
            mainViewModel.appNavigator.navigateToTarget(
                Destination.Editorial(
                    item.channelId,
                    item.identifier,
                    item.isChildContent,
                    isPersonalized = item.isPersonalized
                )
            )
            actionListener?.onActionDone()
        }
    }


    /**
     * Goes straight to Editorial, skipping the link checks of onTeaserClick for pages, and does
     * not notify the ActionListener.
     */
    override fun onItemClicked(pageModel: PageModel) {
        mainViewModel.appNavigator.navigateToTarget(
            Destination.Editorial(
                pageModel.channelId,
                pageModel.identifier,
                pageModel.isChildContent,
                pageModel.isPersonalized
            )
        )
    }

    /**
     * Only ids 10, 11 and 12 navigate: to the channel's schedule, its alphabet page and its live
     * page respectively. Any other id is ignored.
     */
    override fun onItemClick(item: ContentNavigator) {
        when (item.getId()) {
            10 -> mainViewModel.appNavigator.navigateToTarget(
                Destination.Schedule.ForChannel(
                    item.getChannelId(),
                    0
                )
            )
            11 -> mainViewModel.appNavigator.navigateToTarget(
                Destination.Alphabet(
                    item.getChannelId()
                )
            )
            // The stream id passed to Live is the channel alias, and isChannelSite is set.
            12 -> mainViewModel.appNavigator.navigateToTarget(
                Destination.Live(ChannelRegistry.getChannelAlias(item.getChannelId()), item.getChannelId(), isChannelSite =  true)
            )
        }
    }

    /**
     * Navigates only when the channel is registered, is limited and the fragment still has an
     * activity; otherwise nothing happens.
     */
    override fun openChannel(channelId: String) {
        val channel = ChannelRegistry.findChannel(channelId)
        if (channel?.isLimited == true && fragment.activity != null) {
            mainViewModel.appNavigator.navigateToTarget(Destination.ChannelDetails(channel.channelId))
        }
    }

    /**
     * Clicks in this series popup are ignored once the fragment has lost its activity.
     */
    override fun onOptionsClick(item: SeriesModel, view: View) {
        val popupListener = object : MenuItemClickListener {
            override fun onMenuItemClicked(menuId: Int) {
                fragment.activity?.let {
                    when (menuId) {
                        R.id.shareButton -> {
                            shareItem(item)
                        }
                        R.id.favoriteAddButton -> {
                            // The confirmation snackbar is shown right after the call, without
                            // waiting for the subscription's outcome.
                            mainViewModel.addFavoriteSeries(item)
                            fragment.showSnackbarRes(ResourceIds.seriesAddedToFavoritesMessage, 0)
                        }

                    }
                }
            }
        }
        // Shares the popupMenu field with video popups, so the pause observer dismisses this popup
        // too.
        popupMenu =
            PopupMenu(view,StyleRes.styleLq, R.menu.favoriteitem_options, popupListener) { dismissPopup() }
        popupMenu?.show()
    }

    override fun onItemClicked(item: SeriesModel) {
        mainViewModel.appNavigator.navigateToTarget(
            Destination.Series(
                item.id,
                isChildContent = item.isChildContent
            )
        )
    }

    override fun onTeaserClick(item: SeriesModel) {
        // The teaser type picks the destination; any type not listed opens the series page.
        val target = when (item.teaserType) {
            TeaserType.COMPILATION -> Destination.Compilation(
                item.id,
                isChildContent = item.isChildContent
            )
            // An empty channel id is replaced with "ard", and isPersonalized is always false here.
            TeaserType.EDITORIAL_PAGE -> Destination.Editorial(
                item.channelId.ifEmpty { "ard" },
                item.id,
                item.isChildContent,
                false
            )
            // The series id itself is used as the link.
            TeaserType.EXTERNAL_LINK -> Destination.ExternalLink(item.id)
            else -> Destination.Series(
                item.id,
                isChildContent = item.isChildContent
            )
        }
        mainViewModel.appNavigator.navigateToTarget(target)
        actionListener?.onActionDone()
    }

}
