package de.fennevik.core.recyclerview.delegates

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import java.util.concurrent.Executor

class ListDelegateAsyncDiffer<T>(
    private val adapter: RecyclerView.Adapter<*>,
    private val mUpdateCallback: ListUpdateCallback,
    private val mConfig: AsyncDifferConfig<T>
) {
    private var mList: MutableList<T>? = null
    private var mMaxScheduledGeneration: Int = 0
    /**
     * This is an unmodifiable view of mList, so in-place edits by removeAt, replaceAt and addAt
     * show through without reassigning it.
     */
    private var mReadOnlyList: List<T> = emptyList()

    private val mMainThreadExecutor: MainThreadExecutor = MainThreadExecutor()

    val currentList: List<T>
        get() = mReadOnlyList

    fun submitImmediately(newList: MutableList<T>) {
        mList = newList
        mReadOnlyList = Collections.unmodifiableList(newList)

        // Bumping the generation drops any diff still running, so it cannot overwrite this list
        // when it finishes.
        mMaxScheduledGeneration++
        adapter.notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= currentList.size) return
        if (mList != null) {
            // Bumping first drops a pending diff, whose result was computed against the list
            // before this removal.
            mMaxScheduledGeneration++
            mList!!.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
    }

    fun replaceAt(position: Int, item: T) {
        if (position < 0 || position >= currentList.size) return
        if (mList != null) {
            mList!![position] = item
            adapter.notifyItemChanged(position)
        }
    }

    fun addAt(position: Int, item: T) {
        // With no list yet, position is ignored and the item becomes the only entry, at index 0.
        if (mList == null) {
            mList = ArrayList<T>()
            mReadOnlyList = Collections.unmodifiableList(mList)
            mList!!.add(item)
            adapter.notifyItemInserted(0)
        } else if (position >= 0 && position <= mList!!.size) {
            mMaxScheduledGeneration++
            mList!!.add(position, item)
            adapter.notifyItemInserted(position)
        }
    }

    fun submitList(newList: MutableList<T>?) {
        /**
         * When a new list is submitted, we give it an incrementing generation number,
         * and save the generation number when diffing off the main thread is scheduled.
         * Then, when finished, if that scheduled generation number is for the most recent
         * list scheduled (rather than an old one), it's processed normally.
         *
         * Otherwise, it's discarded. If it was an intermediate generation - i.e. there
         * were multiple diffs scheduled that didn't complete - it was never visible to
         * the user. If it was the last scheduled diff, and the user doesn't see it
         * immediately, they are seeing because of an unthrottled list modification.
         */
        mMaxScheduledGeneration++
        val runGeneration: Int = mMaxScheduledGeneration

        // Local copy for the background diff, which must keep reading this list even if later
        // calls replace or edit the field.
        val mList = mList?.let { ArrayList(it) }

        // The generation was already bumped, so resubmitting the same list still cancels a pending
        // diff.
        if (newList === this.mList) {
            // nothing to do
            return
        }

        if (newList == null) {
            val countRemoved: Int = mList!!.size
            this.mList = null
            mReadOnlyList = emptyList()
            // notify last, after list is updated
            mUpdateCallback.onRemoved(0, countRemoved)
            return
        }

        // For the first list there is nothing to diff, so all rows are inserted at once on the
        // calling thread.
        if (mList == null) {
            this.mList = newList
            mReadOnlyList = Collections.unmodifiableList(newList)
            // notify last, after list is updated
            mUpdateCallback.onInserted(0, newList.size)
            return
        }

        // The diff runs off the main thread. Its result is applied only if no newer submission,
        // submitImmediately, removeAt or addAt happened in the meantime.
        mConfig.backgroundThreadExecutor.execute(object : Runnable {
            override fun run() {

                val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return mList.size
                    }

                    override fun getNewListSize(): Int {
                        return newList.size
                    }

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = mList[oldItemPosition]
                        val newItem: T = newList[newItemPosition]
                        return if (oldItem != null && newItem != null) {
                            mConfig.diffCallback.areItemsTheSame(oldItem, newItem)
                        } else oldItem == null && newItem == null
                        // If both items are null we consider them the same.
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = mList[oldItemPosition]
                        val newItem: T = newList[newItemPosition]
                        return if (oldItem != null && newItem != null) {
                            mConfig.diffCallback.areContentsTheSame(oldItem, newItem)
                        } else if (oldItem == null && newItem == null) {
                            true
                        } else {
                            // There is an implementation bug if we reach this point. Per the docs, this
                            // method should only be invoked when areItemsTheSame returns true. That
                            // only occurs when both items are non-null or both are null and both of
                            // those cases are handled above.
                            throw AssertionError()
                        }
                    }

                    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                        val oldItem = mList[oldItemPosition]
                        val newItem: T = newList[newItemPosition]
                        if (oldItem != null && newItem != null) {
                            return mConfig.diffCallback.getChangePayload(oldItem, newItem)
                        }
                        throw AssertionError()
                        // There is an implementation bug if we reach this point. Per the docs, this
                        // method should only be invoked when areItemsTheSame returns true. That
                        // only occurs when both items are non-null, which is the only case handled
                        // above.
                    }
                })

                // Posts back to the main looper, so the generation check, list swap and notify
                // calls happen on the UI thread.
                mMainThreadExecutor.execute(object : Runnable {
                    override fun run() {
                        if (mMaxScheduledGeneration == runGeneration) {
                            latchList(newList, result)
                        }
                    }
                })

            }
        })
    }

    internal fun latchList(newList: MutableList<T>, diffResult: DiffUtil.DiffResult) {
        // mList and the read-only view are updated before dispatching, so getItemCount already
        // reports the new size when RecyclerView reacts.
        mList = newList
        // notify last, after list is updated
        mReadOnlyList = Collections.unmodifiableList(newList)
        diffResult.dispatchUpdatesTo(mUpdateCallback)
    }

    private class MainThreadExecutor : Executor {
        internal val mHandler: Handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mHandler.post(command)
        }
    }
}
