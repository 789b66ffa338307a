/*
 * Builds the row holder for a sectioned list that shows a horizontal strip of teasers. The factory
 * accepts section lists, content shelves and teaser groups, and it inflates each row under the
 * given theme. Each holder owns a nested SectionListAdapter with one delegate per teaser kind.
 * Binding runs through bindItem, which sets the header and picks poster or video cards, and
 * through bindNestedItems, which loads the items and lets RalsaNoHeightCalculator size the strip.
 */
package app.teaser4

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.TeaserGroup
import app.binding.LabelListBinding
import app.channel.LivestreamTeaserAdapter
import app.grid.layout.GridSetup
import app.live.adapter.LivestreamTeaserDelegate
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.content.ListModel
import app.model.content.SectionListModel
import app.model.content.TeaserTrackingBase
import app.model.playlist.ContentShelf
import app.res.AppTheme
import app.res.LayoutIds
import app.ui.buttons.SeriesAdapter
import app.ui.teaser.PosterAdapter
import de.dradefen.dalletec.styling.widget.ARDTextView
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import teaser.tracking.MaxRecycledViewPool
import teaser.tracking.NestedScrollViewHolder
import teaser.tracking.SectionListAdapter
import teaser.tracking.SectionViewHolderFactory
import teaser.adapter.TeaserAdapter
import ui.highlights.adapter.RalsaNoHeightCalculator
import ui.teaser.CompilationTeaserAdapter
import app.teaser.TeaserAdapter as VideoTeaserAdapter

/**
 * Every listener parameter defaults to delegateClickHandler, so one handler receives all teaser
 * clicks unless a caller passes its own listener for a kind.
 */
class RalsaNoDelegate(
    private val delegateClickHandler: ItemActionHandler,
    private val linkClickListener: TeaserAdapter.ClickListener = delegateClickHandler,
    private val movieClickListener: PosterAdapter.PosterClickListener = delegateClickHandler,
    private val videoModelClickListener: VideoTeaserAdapter.TeaserClickListener = delegateClickHandler,
    private val seriesClickListener: SeriesAdapter.ClickListener = delegateClickHandler,
    private val compilationClickListener: CompilationTeaserAdapter.OnTeaserClickListener = delegateClickHandler,
    private val pageClickListener: ui.editorial.TeaserAdapter.ClickListener = delegateClickHandler,
    private val liveChannelListener: LivestreamTeaserAdapter.OnTeaserClickListener = delegateClickHandler,
    private val liveEventClickListener: LivestreamTeaserDelegate.ClickListener = delegateClickHandler,
    private val mainViewModel: VideoDetailViewModel,
    private val useCompactLayout: Boolean = true,
    private val showSubtitles: Boolean = false,
    private val themeResId: Int = AppTheme.defaultTheme,
    private val eventTracker: PianoEventTracker,
    private val listId: Int?,
    private val ralsaNoHeightManager: RalsaNoHeightCalculator = RalsaNoHeightCalculator(),
    recycledViewPool: RecyclerView.RecycledViewPool = MaxRecycledViewPool(),
) : SectionViewHolderFactory(LayoutIds.ralsaNo, recycledViewPool) {

    override fun createSectionViewHolder(view: View): RalsaNoViewHolder {
        return RalsaNoViewHolder(view)
    }

    override fun inflateView(parent: ViewGroup, layoutId: Int): View {
        // Wrapping the parent context with themeResId makes the row inflate with that theme;
        // attachToRoot is false because RecyclerView attaches the view itself.
        val contextThemeWrapper = ContextThemeWrapper(parent.getContext(), themeResId)
        return LayoutInflater.from(contextThemeWrapper).inflate(layoutId, parent, false)
    }

    /**
     * bind later casts each accepted item to ListModel.
     */
    override fun isForItem(item: Any): Boolean {
        return item is SectionListModel || item is ContentShelf || item is TeaserGroup
    }

    /**
     * The holder is an inner class so it can read the factory's listeners, theme, tracker and
     * height calculator; it hands the shared scrollStateManager and recycledViewPool to its base.
     */
    inner class RalsaNoViewHolder(view: View) : NestedScrollViewHolder(view, scrollStateManager, recycledViewPool) {
        private val adapter: SectionListAdapter
        private val binding: LabelListBinding
        /**
         * The poster and video binders are kept as fields so that bindItem can switch between them
         * for each row.
         */
        private val movieBinder: PosterAdapter
        private val videoBinder: VideoTeaserAdapter

        init {
            this.binding = LabelListBinding.bind(view)

            adapter = SectionListAdapter()
            adapter.addDelegate(TeaserAdapter.create(linkClickListener, themeResId, eventTracker))

            movieBinder = PosterAdapter(movieClickListener, mainViewModel, themeResId, eventTracker)
            adapter.addDelegate(movieBinder)

            videoBinder = VideoTeaserAdapter.createForRecommendations(videoModelClickListener, mainViewModel, themeRes = themeResId, eventTracker = eventTracker)
            adapter.addDelegate(videoBinder)
            adapter.addDelegate(SeriesAdapter.create(seriesClickListener, themeResId, true, eventTracker = eventTracker))
            adapter.addDelegate(CompilationTeaserAdapter.create(compilationClickListener, themeResId, eventTracker))
            adapter.addDelegate(ui.editorial.TeaserAdapter.create(pageClickListener, themeResId, eventTracker))
            adapter.addDelegate(LivestreamTeaserAdapter.create(liveChannelListener, themeResId, eventTracker))
            adapter.addDelegate(LivestreamTeaserDelegate.create(liveEventClickListener, themeResId, eventTracker))
            // The round teaser delegate shares this holder's pool and scroll state manager, and it
            // sends clicks straight to delegateClickHandler rather than through a per-kind
            // listener.
            adapter.addDelegate(
                ComposeRoundTeaserDelegate(
                    recycledViewPool = recycledViewPool,
                    scrollStateManager = scrollStateManager,
                    delegateClickHandler = delegateClickHandler,
                    listId = listId,
                ),
            )

            // Sets up the nested RecyclerView as a horizontal grid once, when the holder is
            // created.
            with(GridSetup) { binding.recyclerView.setupHorizontalGrid() }
        }

        override fun bind(item: Any) {
            bindItem(item as ListModel)
        }

        override fun getAdapter(): RecyclerView.Adapter<*> {
            return adapter
        }

        override fun getRecyclerView(): RecyclerView {
            return binding.recyclerView
        }

        /**
         * Fills the nested list on each bind: the teaser items and height only. The title, content
         * description and binder switch are set by bindItem.
         */
        override fun bindNestedItems(payload: Any) {
            // Casts the payload to ListModel and fills the strip through onItemClick.
            onItemClick(payload as ListModel)
        }

        fun bindItem(item: ListModel) {
            super.bind(item)
            // Only a featured SectionListModel counts as a movie list. For example, featured set
            // to true enables posters and disables video cards, while a ContentShelf, a
            // TeaserGroup or an unfeatured section list gets the reverse.
            val isMovieList = item is SectionListModel && item.featured
            videoBinder.enabled = !isMovieList
            movieBinder.enabled = isMovieList
            itemView.contentDescription = item.title
            val titleView: ARDTextView = binding.textView
            // The header shows only for expanded models, and GONE also frees its space; the
            // content description above is set either way.
            titleView.visibility = if (item.expanded) View.VISIBLE else View.GONE

            titleView.text = item.title
        }

        fun onItemClick(item: ListModel) {
            // Replaces the nested adapter's contents with this model's items.
            adapter.setItems(item.items, false)
            // The height is computed from the TeaserTrackingBase entries only, and the last flag
            // is the same featured test that bindItem uses to enable posters.
            ralsaNoHeightManager.updateLayoutHeight(getRecyclerView(), item.items.filterIsInstance<TeaserTrackingBase>(), true, item is SectionListModel && item.featured)
        }
    }
}
