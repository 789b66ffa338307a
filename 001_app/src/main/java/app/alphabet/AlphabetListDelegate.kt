/*
 * Feeds a grid of letter headers and series items to a recycler view and keeps a fast scroller and
 * its letter indicator in step with it. bindContentPage takes one AlphabetContentModel and pushes
 * three things from it: the items go to the adapter, the section map goes to the scroller, and the
 * load thresholds go to a scroll listener that flags letters in AlphabetViewModel.
 * attachToRecyclerView must run before any of this shows, because it links the indicator, the
 * scroller and this class as section provider. Letter headers fill a whole grid row, and only
 * series cells get spacing.
 */
package app.alphabet

import alphabet.AlphabetLetter
import android.content.Context
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ard.model.Page
import app.grid.layout.BoundedItemSelector
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.player.BasePageFragment
import app.res.LayoutConfig
import app.res.LayoutIds
import app.res.ViewIds
import app.series.SeriesModel
import app.ui.base.RecyclerListAdapter
import app.ui.buttons.SeriesAdapter
import app.ui.ext.getDimensionOffset
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.views.scroll.FastRecyclerViewScrollIndicator
import de.dradefen.dalletec.views.scroll.FastRecyclerViewScroller
import list.adapter.ItemAdapter
import res.DimenResources
import ui.recycler.spacing.GridSpacingDecoration

class AlphabetListDelegate(
    val fragment: BasePageFragment,
    private val mainViewModel: VideoDetailViewModel,
    val alphabetViewModel: AlphabetViewModel,
    private val eventTracker: PianoEventTracker
) : RecyclerListAdapter(fragment), FastRecyclerViewScroller.SectionProvider,
    FastRecyclerViewScrollIndicator.LetterChangedListener {
    private val itemActionHandler = ItemActionHandler(fragment, mainViewModel)
    private var contentPage: Page? = null
    /**
     * Maps a section key to the adapter position of that section's first item. It is empty until
     * bindContentPage runs, so scrollToSection does nothing before then.
     */
    private var firstIndexes: Map<String, Int> = mapOf()

    /**
     * Looks the view up on every access, so it always follows the fragment's current view.
     * requireViewById throws if the view is missing.
     */
    private val scroller
        get() = fragment.requireViewById<FastRecyclerViewScroller>(ViewIds.scroller)

    private var scrollListener: RecyclerView.OnScrollListener? = null


    /**
     * Removes the previous listener before adding a new one, so stale thresholds stop firing. When
     * the map is empty, no new listener is added.
     */
    private fun updateScrollListener(letters: Map<String, Int>) {
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        if (letters.isNotEmpty()) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Uses the last visible position, so a letter counts as selected once any item
                    // at or past its threshold is on screen. For example, with thresholds {"B":
                    // 20}, a last visible item of 25 sets B true, and 15 sets it false.
                    val firstVisibleItem = layoutManager.findLastVisibleItemPosition()
                    letters.forEach {
                        alphabetViewModel.setWidgetSelected(it.key, firstVisibleItem >= it.value)
                    }
                }
            }
            recyclerView?.addOnScrollListener(scrollListener!!)
        }
    }

    private fun updateSections(sections: Map<String, Int>) {
        firstIndexes = sections
        val fastScroller = scroller
        // Applied right before the scroller is drawn next
        OneShotPreDrawListener.add(fastScroller) {
            if (!fragment.isViewReleased()) {
                fastScroller.sections = sections
                fastScroller.refresh()
            }
        }
    }

    override fun attachToRecyclerView(view: RecyclerView) {
        super.attachToRecyclerView(view)
        val fastScroller = scroller
        val indicator = fragment.requireViewById<FastRecyclerViewScrollIndicator>(ViewIds.scrollIndicator)
        indicator.setAlphabetLetterChangedListener(this)
        fastScroller.setScrollIndicator(indicator)
        fastScroller.attachToRecyclerView(view)
        fastScroller.setSectionProvider(this)
    }

    override fun rebuildLayout() {
        super.rebuildLayout()
        recyclerView?.let {
            scroller.attachToRecyclerView(it)
        }
    }

    fun scrollToSection(section: String) {
        // Returns silently for an unknown section or when no recycler view is attached.
        val position = firstIndexes[section] ?: return
        if (recyclerView == null) return
        val view = scroller
        val lm = recyclerView!!.layoutManager as LinearLayoutManager
        // Waits for the next pre-draw so the jump lands after any pending layout. Offset 0 puts
        // the section's first item at the top edge, and the scroller is refreshed to match.
        OneShotPreDrawListener.add(recyclerView!!) {
            lm.scrollToPositionWithOffset(position, 0)
            view.refresh()
        }
    }

    fun bindContentPage(page: Page) {
        // Throws ClassCastException if the page data is not an AlphabetContentModel. The items,
        // sections and thresholds all come from this one model, so their positions refer to the
        // same list.
        val listPage = page.data as AlphabetContentModel
        submitList(listPage.items, true)
        updateSections(listPage.sections)
        updateScrollListener(listPage.loadMoreThresholds)
        this.contentPage = page
    }

    /**
     * Each letter change from the indicator records both a letter selection and a page view.
     */
    override fun onLetterChanged(letter: String) {
        alphabetViewModel.trackLetterSelection(letter)
        alphabetViewModel.trackPageView()
    }

    /**
     * Letter headers return their letter and series return their alphabetKey. Positions beyond the
     * item count, and any other item type, return "".
     */
    override fun getSectionName(pos: Int): String {
        if (adapter.itemCount <= pos) return ""
        val item = adapter.getItem(pos) as TeaserTrackingBase
        if (item is AlphabetLetter) {
            return item.letter
        } else if (item is SeriesModel) {
            return item.alphabetKey
        }
        return ""
    }

    override fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView) {
        adapter.add(AlphabetDelegate())
        adapter.add(SeriesAdapter.create(itemActionHandler, showSubtitle = false, eventTracker = eventTracker))
    }

    override fun createItemDecorations(layoutManager: RecyclerView.LayoutManager): List<RecyclerView.ItemDecoration> {
        val spacing = fragment.getDimensionOffset(DimenResources.gridSpacing)
        return listOf(
            GridSpacingDecoration(
                spacing,
                layoutManager as GridLayoutManager,
                object : BoundedItemSelector(adapter) {
                    override fun onItemSelected(position: Int, delegate: TeaserTrackingBase): Boolean {
                        return delegate is SeriesModel
                    }

                }
            )
        )
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val lm = GridLayoutManager(context, fragment.resources.getInteger(LayoutConfig.alphabetSpanCount))
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = adapter.getItemViewType(position)
                // A header takes every span. For example, with a span count of 4 a header fills
                // the row and series sit four to a row.
                return if (type == ALPHABET_LETTER_VIEW_TYPE) lm.spanCount else 1
            }
        }
        return lm
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Cleared after base teardown, so a later scrollToSection returns early.
        recyclerView = null
    }

}
