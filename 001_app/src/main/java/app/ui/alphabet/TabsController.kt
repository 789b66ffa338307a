/*
 * Drives a two-page ViewPager2 with matching tabs: page 0 shows search suggestions and page 1
 * shows alphabet-sorted results. The constructor fills a two-slot item list and registers both
 * section delegates on one SectionListAdapter. attach then binds that adapter to the pager,
 * reports page changes to TabVisibilityListener, and lets TabLayoutMediator call onConfigureTab
 * for the titles. setSuggestions and setResults each swap one slot of the list, and detachPager
 * drops the pager callback and the view references.
 */
package app.ui.alphabet

import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.alphabet.AlphabetContentModel
import app.alphabet.AlphabetPresenterBase
import app.main.VideoDetailViewModel
import app.mainlist.ItemActionHandler
import app.model.content.TeaserTrackingBase
import app.player.BasePageFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import res.StringResources
import teaser.tracking.SectionListAdapter

class TabsController(
    fragment: BasePageFragment,
    mainViewModel: VideoDetailViewModel,
    alphabetContentViewModel: AlphabetPresenterBase,
    private val tabListener: TabVisibilityListener
) : TabLayoutMediator.TabConfigurationStrategy {

    private val contentController = ItemActionHandler(fragment, mainViewModel)
    private val adapter = SectionListAdapter()
    private var items = mutableListOf<TeaserTrackingBase>()
    private var pager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    /**
     * Maps the selected page to the listener; any position other than 0 or 1 is ignored.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(requestedPosition: Int) {
            super.onPageSelected(requestedPosition)
            when (requestedPosition) {
                0 -> tabListener.onSuggestionsSelected()
                1 -> tabListener.onResultsSelected()
            }
        }
    }

    private var alphabetAdapter: AlphabetSectionDelegate? = null
    /**
     * Stays true from construction until the first setResults call, which uses it to choose
     * between a full adapter refresh and an in-place holder update.
     */
    private var initialized = false

    init {
        items.add(SearchSuggestionsTabModel())
        items.add(
            AlphabetContentModel()
        )
        alphabetAdapter = AlphabetSectionDelegate(
            contentController,
            alphabetContentViewModel,
            fragment.eventTracker
        ).apply { adapter.add(this) }

        adapter.add(
            SearchSuggestionsDelegate(
                contentController,
                mainViewModel,
                fragment.eventTracker
            )
        )
        initialized = true
    }


    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.setText(StringResources.suggestionsTabTitle)
            1 -> {
                tab.setText(StringResources.alphabetTabTitle)
                tab.setContentDescription(StringResources.alphabetTabContentDescription)
            }
        }
    }

    fun hideViews() {
        pager?.visibility = View.GONE
        tabLayout?.visibility = View.GONE
    }

    fun refreshVisibleItems() {
        // A holder is found only while its page is bound, so an unbound page is skipped rather
        // than refreshed.
        pager?.let { findSuggestionsHolder(it)?.refreshLayout() }
        pager?.let { findResultsHolder(it)?.refreshLayout() }
    }

    fun detachPager() {
        pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        pager = null
        tabLayout = null
    }

    fun setResults(content: AlphabetContentModel) {
        // Slot 1 holds the results; a new list is built, so the list previously handed to the
        // adapter is left unchanged.
        items = items.toMutableList().apply { set(1, content) }
        // The first results push the whole list and jump the alphabet section to "A"; every later
        // call updates the bound results holder directly and does nothing if that page has no
        // holder at the moment.
        if (initialized) {
            adapter.setItems(items, false)
            initialized = false
            alphabetAdapter?.scrollToLetter("A")
        } else {
            pager?.let { findResultsHolder(it)?.updateContent(content) }
        }
    }

    fun setSuggestions(suggestions: SearchSuggestionsTabModel) {
        items = items.toMutableList().apply { set(0, suggestions) }
        adapter.setItems(items, false)
    }

    fun attach(pager: ViewPager2, tabLayout: TabLayout) {
        this.pager = pager
        this.tabLayout = tabLayout
        // Both pages start from empty models; real data replaces them only through setSuggestions
        // and setResults.
        adapter.setItems(
            listOf(
                SearchSuggestionsTabModel(ArrayList()),
                AlphabetContentModel(ArrayList(), emptyMap(), emptyMap())
            )
        )
        pager.adapter = adapter

        pager.registerOnPageChangeCallback(pageChangeCallback)
        // With autoRefresh set to false, the mediator does not rebuild the tabs when the adapter's
        // data changes, so the titles come from onConfigureTab when it attaches.
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout,
            pager,
            false,
            this
        )
        tabLayoutMediator.attach()
    }

    fun showViews() {
        pager?.visibility = View.VISIBLE
        tabLayout?.visibility = View.VISIBLE
    }

    private fun findResultsHolder(pager: ViewPager2): AlphabetSectionDelegate.AlphabetViewHolder? {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; the holder is
        // looked up by layout position, and the as? cast yields null when that position is not
        // bound or holds another holder type.
        val recyclerView = pager[0] as RecyclerView
        return recyclerView.findViewHolderForLayoutPosition(1) as? AlphabetSectionDelegate.AlphabetViewHolder
    }

    private fun findSuggestionsHolder(pager: ViewPager2): SearchSuggestionsDelegate.SearchSuggestionsViewHolder? {
        val recyclerView = pager[0] as RecyclerView
        return recyclerView.findViewHolderForLayoutPosition(0) as? SearchSuggestionsDelegate.SearchSuggestionsViewHolder
    }

    interface TabVisibilityListener {
        fun onSuggestionsSelected()
        fun onResultsSelected()
    }

    companion object

}
