/*
 * Keeps the list shown by a RecyclerView adapter and reports each change to the given
 * ListUpdateCallback. Reference-equal, null and first lists are handled at once; any other list is
 * diffed with DiffUtil on the config's background executor, and the result is posted back through
 * a main-looper Handler. A generation counter, bumped on every submission, lets only the newest
 * diff be applied. After each change, registered listeners see the previous and current list, then
 * the caller's commit callback runs.
 */
package list.adapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class ListDiffer(
    private val updateCallback: ListUpdateCallback,
    private val config: AsyncDifferConfig<Any>
) {

    private val listeners = CopyOnWriteArrayList<AsyncListDiffer.ListListener<Any?>>()
    private var list: List<Any?>? = null
    /**
     * Bumped on every submission; a background diff remembers its starting value and is applied
     * only if that value is still current.
     */
    private var generation = 0
    private val emptyList = emptyList<Any?>()

    val currentList: List<Any?>
        get() = list ?: emptyList

    fun addListener(listener: AsyncListDiffer.ListListener<Any?>) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Example: with a list shown and generation at 4, submitting A gives it 5 and submitting B
     * before A's diff finishes gives 6, so A's result arrives tagged 5, fails the check in
     * applyDiffIfCurrent and is dropped.
     */
    fun submitList(newList: List<Any?>?, commitCallback: Runnable? = null) {
        val runGeneration = ++generation

        // No change to report, but the generation was still bumped, so a diff still running for
        // another list is dropped.
        if (newList === list) {
            if (commitCallback != null) {
                commitCallback.run()
            }
            return
        }

        val previousList = currentList

        when {
            // Here list is non-null, since null against null returned above; every current row is
            // reported removed from position 0.
            newList == null -> {
                val countRemoved = list!!.size
                list = null
                updateCallback.onRemoved(0, countRemoved)
                notifyListeners(previousList, commitCallback)
            }
            list == null -> {
                list = newList
                updateCallback.onInserted(0, newList.size)
                notifyListeners(previousList, commitCallback)
            }
            else -> {
                val oldList = list!!  // captured as non-null val for lambda
                config.backgroundThreadExecutor.execute {
                    calculateDiffAsync(oldList, newList, this, runGeneration, commitCallback)
                }
            }
        }
    }

    private fun dispatchDiff(
        newList: List<Any?>,
        diffResult: DiffUtil.DiffResult,
        commitCallback: Runnable?
    ) {
        // The list is set before dispatching, so an adapter reading currentList during the
        // notifications already sees the new size.
        val previousList = currentList
        list = newList
        diffResult.dispatchUpdatesTo(updateCallback)
        notifyListeners(previousList, commitCallback)
    }

    private fun notifyListeners(
        previousList: List<Any?>,
        commitCallback: Runnable?
    ) {
        val currentList = this.currentList
        for (listener in listeners) {
            listener.onCurrentListChanged(previousList, currentList)
        }
        commitCallback?.run()
    }

    /**
     * Skips diffing and refreshes the whole adapter; the first generation bump makes any in-flight
     * diff stale even when the early return is taken.
     */
    fun submitListDirect(adapter: RecyclerView.Adapter<*>, newList: List<Any?>) {
        generation++
        if (newList === list) {
            return
        }

        val previousList = currentList
        list = newList
        generation++
        adapter.notifyDataSetChanged()
        notifyListeners(previousList, null)
    }

    companion object {

        /**
         * Created lazily; it posts to the main looper, so diff results and listener calls are
         * applied on the main thread.
         */
        private val backgroundExecutorLazy = lazy { createBackgroundExecutor() }

        private fun createBackgroundExecutor(): Executor {
            return MainThreadExecutor()
        }

        private val executor: Executor
            get() = backgroundExecutorLazy.value

        private fun calculateDiffAsync(
            oldList: List<Any?>,
            newList: List<Any?>,
            differ: ListDiffer,
            startGeneration: Int,
            commitCallback: Runnable?
        ) {
            val diffUtilCallback = object : DiffUtil.Callback() {

                override fun getOldListSize(): Int = oldList.size

                override fun getNewListSize(): Int = newList.size

                // Nulls match only other nulls; null against non-null counts as a different item.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return when {
                        oldItem != null && newItem != null -> {
                            differ.config.diffCallback.areItemsTheSame(oldItem, newItem)
                        }
                        oldItem == null && newItem == null -> true
                        else -> false
                    }
                }

                // DiffUtil compares contents only for pairs already judged the same item, which
                // excludes null against non-null, so the error branch is not reached.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return when {
                        oldItem != null && newItem != null -> {
                            differ.config.diffCallback.areContentsTheSame(oldItem, newItem)
                        }
                        oldItem == null && newItem == null -> true
                        else -> throw AssertionError()
                    }
                }

                // Requested only for same items with differing contents; two nulls always have
                // equal contents, so only non-null pairs get here.
                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return if (oldItem != null && newItem != null) {
                        differ.config.diffCallback.getChangePayload(oldItem, newItem)
                    } else {
                        throw AssertionError()
                    }
                }
            }

            val result = DiffUtil.calculateDiff(diffUtilCallback)
            executor.execute {
                applyDiffIfCurrent(differ, startGeneration, newList, result, commitCallback)
            }
        }

        private fun applyDiffIfCurrent(
            differ: ListDiffer,
            startGeneration: Int,
            newList: List<Any?>,
            result: DiffUtil.DiffResult,
            commitCallback: Runnable?
        ) {
            // Any later submitList or submitListDirect call changes generation and makes this
            // result stale.
            if (differ.generation == startGeneration) {
                differ.dispatchDiff(newList, result, commitCallback)
            }
        }
    }

    private class MainThreadExecutor : Executor {

        private val mainHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainHandler.post(command)
        }
    }
}
