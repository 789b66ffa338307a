/*
 * Wraps the guide RecyclerView as a horizontal list with a single GuideListDelegate, replaces its
 * contents on request and reports whether it has any. Item taps go first to GuideFragment, which
 * records that an item was opened, and then to a DelegateClickHandler built with the activity's
 * MainViewModel.
 */
package de.dradefen.dalletec.ui.guide

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import de.fennevik.core.extensions.getPixels
import de.fennevik.core.extensions.isTablet
import de.fennevik.core.recyclerview.decorators.ColorItemDecoration
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.guide.GuideItem
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.ui.guide.adapter.GuideItemDelegate
import de.dradefen.dalletec.ui.guide.adapter.GuideListDelegate
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.ui.video.base.DelegateClickHandler

class GuideListView(private val fragment: GuideFragment,
                    view: View) : GuideItemDelegate.GuideItemClickListener {

    private val adapter: BaseListDelegateAdapter
    private val recyclerView: RecyclerView
    private val clickHandler = DelegateClickHandler(fragment, fragment.getActivityViewModel(MainViewModel::class.java))

    init {
        recyclerView = view.findViewById(R.id.guideRecyclerView)
        adapter = BaseListDelegateAdapter()
                .addDelegate(GuideListDelegate(recyclerView, view.isTablet(), this))
        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter

        // On phones a PagerSnapHelper makes the horizontal list settle on one item at a time. On
        // tablets it scrolls freely, with a divider in ardColor3 whose size comes from
        // material_xsmall_padding.
        if (!view.isTablet()) {
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        } else {
            recyclerView.addItemDecoration(ColorItemDecoration(ContextCompat.getColor(view.context, R.color.ardColor3),
                    view.getPixels(R.dimen.material_xsmall_padding)))
        }
    }

    fun hasItems(): Boolean {
        return adapter.itemCount > 0
    }

    fun setItems(items: List<DelegateModel>) {
        // The shared view pool is emptied before new items go in, so views recycled from the
        // previous content are not reused.
        recyclerView.recycledViewPool.clear()
        adapter.setItems(items)
    }

    /**
     * The fragment is told first, so openedItem is already set before the click handler acts.
     */
    override fun onGuideItemClicked(guideItem: GuideItem) {
        fragment.onGuideItemClicked(guideItem)
        clickHandler.onGuideItemClicked(guideItem)
    }


}
