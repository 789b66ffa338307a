/*
 * Wires a RecyclerView to an ItemAdapter built by subclass hooks and holds back list updates while
 * the view is busy. submitList applies items at once only when the view is idle or force is set.
 * Otherwise it stores the latest items and retries after the current layout pass, after running
 * item animations, or, when scroll sync is off, once scrolling settles. As a list listener it
 * refreshes decorations and fades the view in when the list gains its first rows. On lifecycle
 * destroy it releases the adapter and drops the view, after which submissions are ignored.
 */
package list.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerBinder(
    private val lifecycle: Lifecycle
) : DefaultLifecycleObserver, AsyncListDiffer.ListListener<Any?> {

    private var recyclerView: RecyclerView? = null
    lateinit var adapter: ItemAdapter
        private set
    private var layoutManager: RecyclerView.LayoutManager? = null
    private val handler = Handler(Looper.getMainLooper())
    private var pendingItems: List<Any>? = null
    private var animateChanges = false

    private val pendingRefresh = Runnable { dispatchPendingItems() }

    /**
     * Flushes pending items when scrolling stops; submitList still rechecks layout and animation
     * state, so it may defer again.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val items = pendingItems
            if (items != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                submitList(items, force = false, animateChanges = animateChanges)
            }
        }
    }

    val isEmpty: Boolean
        get() = adapter.getItemCount() == 0

    /**
     * Only the first call takes effect while a view is attached, and bindAdapter runs before the
     * adapter is set on the view.
     */
    open fun attachToRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView != null) {
            return
        }

        lifecycle.addObserver(this)

        val adapter = createAdapter().apply { addListListener(this@RecyclerBinder) }
        this.adapter = adapter

        val layoutManager = createLayoutManager(recyclerView.context).also { this.layoutManager = it }
        recyclerView.layoutManager = layoutManager
        createRecycledViewPool()?.let { recyclerView.setRecycledViewPool(it) }

        bindAdapter(adapter, recyclerView)
        recyclerView.setHasFixedSize(hasFixedSize())
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = createItemAnimator()
        createItemDecorations(layoutManager).filterNotNull().forEach(recyclerView::addItemDecoration)

        // With scroll sync on, which is the default, isIdle ignores scroll state, so no scroll
        // listener is needed to flush pending items.
        if (!isScrollSyncEnabled()) {
            recyclerView.addOnScrollListener(scrollListener)
        }

        this.recyclerView = recyclerView
    }

    open fun isScrollSyncEnabled(): Boolean = true

    open fun submitList(
        items: List<Any>,
        force: Boolean = false,
        animateChanges: Boolean = true
    ) {
        val recyclerView = recyclerView ?: return

        if (!force && !isIdle(recyclerView)) {
            pendingItems = items
            this.animateChanges = animateChanges
            // Only the newest deferred items are kept. If the view is busy only because it is
            // scrolling, nothing is posted and the scroll listener picks the items up later.
            when {
                recyclerView.isComputingLayout -> handler.post(pendingRefresh)
                recyclerView.isAnimating -> recyclerView.itemAnimator?.isRunning {
                    resumeAfterAnimation(recyclerView)
                }
            }
            return
        }

        recyclerView.itemAnimator?.isRunning(null)
        // Drops a queued retry, since these items supersede whatever was pending.
        handler.removeCallbacks(pendingRefresh)
        adapter.submitItems(items, animateChanges)
        // Clearing the pending state stops a later retry or scroll event from resubmitting items
        // already applied.
        pendingItems = null
        this.animateChanges = false
    }

    open fun animateFadeIn(recyclerView: RecyclerView) {
        recyclerView.alpha = 0f
        recyclerView.animate().alpha(1f).setDuration(350)
    }

    override fun onCurrentListChanged(
        previousList: List<Any?>,
        currentList: List<Any?>
    ) {
        recyclerView?.invalidateItemDecorations()
        // Example: going from 0 rows to 3 sets alpha to 0 and animates it back to 1 over 350 ms;
        // going from 3 to 5 rows only invalidates decorations.
        if (previousList.isEmpty() && currentList.isNotEmpty()) {
            recyclerView?.let(::animateFadeIn)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        (layoutManager as? LinearLayoutManager)?.setRecycleChildrenOnDetach(true)
        adapter.release()
        recyclerView?.layoutManager = null
        recyclerView = null
        onViewDestroyed()
    }

    open fun onViewDestroyed() {}

    abstract fun createAdapter(): ItemAdapter

    open fun hasFixedSize(): Boolean = true

    abstract fun createLayoutManager(context: Context): RecyclerView.LayoutManager

    abstract fun createRecycledViewPool(): RecyclerView.RecycledViewPool?

    abstract fun bindAdapter(adapter: ItemAdapter, recyclerView: RecyclerView)

    abstract fun createItemDecorations(
        layoutManager: RecyclerView.LayoutManager
    ): List<RecyclerView.ItemDecoration?>

    open fun createItemAnimator(): RecyclerView.ItemAnimator? {
        return DefaultItemAnimator()
    }

    /**
     * Busy means mid-layout or animating; only when scroll sync is off does a scroll that has not
     * settled also count as busy.
     */
    private fun isIdle(recyclerView: RecyclerView): Boolean {
        return if (isScrollSyncEnabled()) {
            !recyclerView.isComputingLayout && !recyclerView.isAnimating
        } else {
            recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                !recyclerView.isComputingLayout &&
                !recyclerView.isAnimating
        }
    }

    /**
     * Runs when the item animator reports its animations finished, then posts the retry to the
     * main looper.
     */
    private fun resumeAfterAnimation(recyclerView: RecyclerView) {
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.isRunning(null)
        }
        handler.post(pendingRefresh)
    }

    /**
     * Retries without force, so the items are deferred again if the view is still busy.
     */
    private fun dispatchPendingItems() {
        val items = pendingItems ?: return
        submitList(items, animateChanges = animateChanges)
    }
}
