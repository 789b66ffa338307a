/*
 * Hosts a HighlightsList as a horizontal RecyclerView that snaps page by page and uses a
 * HighlightPagerAdapter with four child delegates. The view holder is itself the Runnable that
 * auto-advances the pager every 5 s on a main-thread Handler. The shared autoSlide flag turns true
 * when a different list is bound. It turns false on touch, onPause, hidden changes and any
 * highlight click, which are then forwarded to the outer listener. Once run() sees the flag false,
 * it stops reposting. A new chain starts only in a holder's init.
 */
package de.dradefen.dalletec.ui.highlights.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.views.ARDTheme
import de.dradefen.dalletec.core.views.indicator.ARDPageIndicator
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.live.LiveEvent
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.HighlightsList
import de.dradefen.dalletec.domain.uimodels.video.VideoModel
import de.dradefen.dalletec.ui.main.MainViewModel

import io.reactivex.functions.Consumer

class HighlightStageDelegate(private val context: Context, private val clickListener: HighlightClickListener, private val mainViewModel: MainViewModel) : BaseListDelegate<HighlightsList>(R.layout.highlights_stage), HighlightClickListener {

    /**
     * Bound to the main looper, so run() executes on the UI thread. One handler is shared by every
     * holder of this delegate.
     */
    private val slideHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * A single adapter serves every holder. The child delegates get this class as their listener,
     * so each click passes through here and stops auto sliding first.
     */
    private val adapter = HighlightPagerAdapter(context)
            .addDelegate(HighlightCompilationDelegate(this))
            .addDelegate(HighlightSeriesDelegate(this))
            .addDelegate(HighlightEventDelegate(this))
            .addDelegate(HighlightVideoDelegate(this, mainViewModel))

    override fun isForItem(item: DelegateModel): Boolean {
        return item is HighlightsList
    }

    override fun onCreateDelegateViewHolder(view: View): VH {
        return VH(view)
    }

    /**
     * Used both for the first run after holder creation and between later slides.
     */
    private val slideDelay: Long = 5000L
    private var autoSlide = false

    /**
     * Clears the flag, so the pending run() neither scrolls nor reposts, and the chain ends.
     */
    fun onPause() {
        autoSlide = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        autoSlide = false
        // Forwards the state, so the pager's image animators are cancelled when hidden and
        // restarted when shown.
        adapter.onHiddenChanged(hidden)
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class VH(view: View) : BaseListDelegateAdapter.VH<HighlightsList>(view), View.OnTouchListener, Runnable {

        private lateinit var pageIndicator: ARDPageIndicator
        private lateinit var recyclerView: RecyclerView
        /**
         * Last bound list, compared with equals to detect when a different list arrives.
         */
        private var currentItem: HighlightsList? = null
        /**
         * Updated only by run(), not by manual swipes.
         */
        private var currentPosition: Int = 0

        init {
            pageIndicator = itemView.findViewById<ARDPageIndicator>(de.briritra.avp.ard.R.id.pageIndicator)
            recyclerView = itemView.findViewById<RecyclerView>(R.id.highlightsPager)

            // Starts the slide chain: run() first fires 5 s after the holder is created.
            // Any chain of an earlier holder is dropped so only one chain runs.
            slideHandler.removeCallbacksAndMessages(null)
            slideHandler.postDelayed(this, slideDelay)

            recyclerView.setOnTouchListener(this)
            recyclerView.adapter = adapter
            pageIndicator.setup(recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

            // Makes every scroll settle on exactly one page.
            PagerSnapHelper().attachToRecyclerView(recyclerView)

            // Keeps the indicator's selected and unselected colors in step with theme changes to
            // the two accent attributes.
            ARDTheme.observeColorChanges(itemView.findViewById<ARDPageIndicator>(R.id.pageIndicator), R.attr.colorAccent, Consumer<Int> { color ->
                itemView.findViewById<ARDPageIndicator>(R.id.pageIndicator).setSelectedColor(color)
            })
            ARDTheme.observeColorChanges(itemView.findViewById<ARDPageIndicator>(R.id.pageIndicator), R.attr.colorAccentDisabled, Consumer<Int> { color ->
                itemView.findViewById<ARDPageIndicator>(R.id.pageIndicator).setUnselectedColor(color)
            })
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Any touch stops auto sliding. The event is still handed to the RecyclerView, and its
            // result is returned.
            autoSlide = false
            return recyclerView.onTouchEvent(event)
        }

        override fun bind(item: HighlightsList) {
            super.bind(item)

            itemView.contentDescription = "highlights"
            // Rebinding an equal list neither resets the adapter nor re-enables auto sliding.
            if (currentItem != item) {
                autoSlide = true
                adapter.setItems(item.items, true)
            }
            currentItem = item
        }

        override fun run() {
            if (autoSlide) {
                // Reposts before the size check, so the chain continues even for short lists that
                // return early below.
                slideHandler.postDelayed(this, slideDelay)

                // Covers empty and single-item lists, for which the pager reports 0 or 1.
                if (adapter.itemCount < 2) return

                // For two or more items, itemCount is Integer.MAX_VALUE, so this branch runs until
                // currentPosition reaches Integer.MAX_VALUE - 1. After that the pager wraps to 0.
                if (currentPosition + 1 < adapter.itemCount) {
                    recyclerView.smoothScrollToPosition(currentPosition + 1)
                    currentPosition++
                } else {
                    recyclerView.smoothScrollToPosition(0)
                    currentPosition = 0
                }
            }
        }
    }

    /**
     * Each click callback clears autoSlide before forwarding, so the stage stops advancing while
     * the click is handled.
     */
    override fun onHighlightSeriesClicked(imageView: ImageView, item: SeriesModel) {
        autoSlide = false
        clickListener.onHighlightSeriesClicked(imageView, item)
    }

    override fun onHighlightVideoClicked(imageView: ImageView, item: VideoModel) {
        autoSlide = false
        clickListener.onHighlightVideoClicked(imageView, item)
    }

    override fun onHighlightCompilationClicked(imageView: ImageView, item: CompilationModel) {
        autoSlide = false
        clickListener.onHighlightCompilationClicked(imageView, item)
    }

    override fun onHighlightEventClicked(imageView: ImageView, item: LiveEvent) {
        autoSlide = false
        clickListener.onHighlightEventClicked(imageView, item)
    }
}
