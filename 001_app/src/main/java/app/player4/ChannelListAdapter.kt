/*
 * Turns item clicks and retry presses from a channel screen's list into calls on a
 * ChannelActionListener and an ItemActionHandler. bindAdapter registers a header, a teaser
 * section, download items and a RalsaNoDelegate, in that order, on one ItemAdapter, and passes
 * this class in as their click listener. An ErrorStateView and a progress bar found through the
 * fragment show failure and loading. A retry hides the error view and hands the reload to the
 * listener.
 */
package app.player4

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.download.dialogs.DownloadDialogs
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.playlist.ContentShelf
import app.model.playlist.VideoModel
import app.player.ErrorStateView
import app.player.HeaderDelegate
import app.res.AppTheme
import app.res.ViewIds
import app.series.SeriesModel
import app.teaser.DownloadItemAdapter
import app.teaser.TeaserAdapter
import app.teaser4.RalsaNoDelegate
import app.titles.AccessibilityDataSource
import app.ui.base.BaseFragment
import app.ui.base.RecyclerListAdapter
import app.ui.ext.getDimensionOffset
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import list.adapter.ItemAdapter
import res.DimenResources
import ui.recycler.spacing.ItemSelector
import ui.recycler.spacing.SpacingDecoration

class ChannelListAdapter(
    private val fragment: BaseFragment,
    private val mainViewModel: VideoDetailViewModel,
    private val listener: ChannelActionListener,
    private val delegateClickHandler: ItemActionHandler,
    private val eventTracker: PianoEventTracker,
    private var channelId: String = "ard",
    private val downloadHandler: DownloadController,
    private val downloadButtonViewModel: DownloadButtonViewModel,
    private val dialogManager: DownloadDialogs,
    private val accessibilityDataSource: AccessibilityDataSource,
    private val integer: Int?
) : RecyclerListAdapter(
    fragment
), TeaserAdapter.TeaserClickListener, ErrorStateView.RetryListener,
    DownloadItemAdapter.DownloadClickListener {
    /**
     * Set in bindAdapter and null until then.
     */
    private var sectionAdapter: TeaserAdapter? = null

    /**
     * notifyDataSetChanged rebinds every visible row, so rows bound earlier pick up the new id.
     */
    fun setChannelId(value: String) {
        this.channelId = value
        adapter.notifyDataSetChanged()
    }

    /**
     * This must stay above the init block: Kotlin runs property initializers and init blocks in
     * source order, so moving it below would make setListener run on an uninitialized view.
     */
    val stateView: ErrorStateView = ErrorStateView(fragment, ViewIds.errorStateView)

    init {
        stateView.setListener(this)
    }

    /**
     * GONE removes the spinner from layout instead of leaving an empty space, as INVISIBLE would.
     */
    fun setLoadingVisible(visible: Boolean) {
        this.fragment.requireViewById<ProgressBar>(ViewIds.progressBar)
            .setVisibility(if (visible) View.VISIBLE else View.GONE)
    }


    /**
     * The image view and URL are dropped. isLastWatched reaches the listener in the parameter it
     * names newFile.
     */
    override fun onImageClicked(
        imageView: ImageView?,
        item: VideoModel,
        imageUrl: String,
        position: Int,
        isLastWatched: Boolean
    ) {
        this.listener.onTeaserClicked(item, position, isLastWatched)
    }

    override fun onChannelClicked(view: View, channelId: String) {
        this.delegateClickHandler.openChannel(channelId)
    }

    override fun onPopupRequested(
        view: View,
        item: VideoModel,
        shelfType: ContentShelf.ShelfType,
        addToQueue: ((Int) -> Unit)?
    ) {
        this.delegateClickHandler.onPopupRequested(view, item, shelfType, addToQueue)
    }

    override fun onSaveClicked(view: View, item: VideoModel, position: Int) {
        this.delegateClickHandler.performMenuAction(item, position)
    }

    override fun onImageClicked(imageView: ImageView, item: SeriesModel, imageUrl: String) {
        this.delegateClickHandler.onTeaserClick(item)
    }

    /**
     * Delegates are added in the order the ItemAdapter receives them: header, teaser section,
     * downloads, then RalsaNoDelegate.
     */
    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        val theme: Int = AppTheme.defaultStyle
        adapter.add(HeaderDelegate())
        // The teaser section is built expanded and not highlighted. It is kept in a field before
        // being added, so the !! below cannot fail.
        this.sectionAdapter =
            TeaserAdapter.FACTORY.create(this, this.mainViewModel, expanded = true, highlighted = false, eventTracker = eventTracker)

        adapter.add(this.sectionAdapter!!)
        adapter.add(
            DownloadItemAdapter(
                this,
                this.mainViewModel,
                this.downloadHandler,
                this.downloadButtonViewModel,
                this.dialogManager,
                this.accessibilityDataSource
            )
        )
        // The nullable integer is passed through unchanged as the list id, and AppTheme's default
        // style is used as the theme.
        adapter.add(
            RalsaNoDelegate(
                this.delegateClickHandler,
                videoModelClickListener = this,
                mainViewModel = this.mainViewModel,
                themeResId = theme,
                eventTracker = eventTracker,
                listId = integer
            )
        )

    }

    /**
     * The two decorations split the rows between them. The first applies when the selector's
     * itemCount argument is 0, and the second when it is above 0, so the same dimenLt offset is
     * used in different ways for the first case and for the rest.
     */
    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): MutableList<SpacingDecoration?> {
        return mutableListOf<SpacingDecoration?>(
            SpacingDecoration(
                0,
                0,
                0,
                fragment.getDimensionOffset(
                    DimenResources.dimenLt
                ),
                itemSelector = object : ItemSelector {
                    override fun selectItem(itemCount: Int, viewType: Int): Boolean {
                        return itemCount == 0
                    }

                }),
            SpacingDecoration.create(
                fragment.getDimensionOffset(
                    DimenResources.dimenLt
                ), itemSelector = object : ItemSelector {
                    override fun selectItem(itemCount: Int, viewType: Int): Boolean {
                        return itemCount > 0
                    }
                })
        )
    }

    /**
     * The error is hidden before the listener is asked to reload, so the view does not stay on
     * screen while loading runs.
     */
    override fun onRetry() {
        this.stateView.hide()
        this.listener.onRetryRequested()
    }

    /**
     * Drops the RecyclerView reference once the base class has torn down, so the adapter does not
     * keep a destroyed view alive.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        this.recyclerView = null
    }

    /**
     * Implemented by the host screen. It gets teaser selections and requests to load again after
     * an error.
     */
    interface ChannelActionListener {
        fun onTeaserClicked(item: VideoModel, position: Int, newFile: Boolean)

        fun onRetryRequested()
    }
}
