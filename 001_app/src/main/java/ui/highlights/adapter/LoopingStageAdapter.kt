/*
 * Presents the teaser section as an endless list when it holds two or more items: the count is
 * reported as Int.MAX_VALUE, and every position is reduced modulo realItemCount before a view type
 * is chosen or an item is bound. When system animations are on, each created view holder also gets
 * an 8-second stage animator on its image view. These animators are cancelled or restarted
 * together as nested scrolling is switched on or off.
 */
package ui.highlights.adapter

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationScales
import app.res.AnimatorIds
import de.dradefen.dalletec.styling.widget.progress.ARDPageIndicator
import de.dradefen.dalletec.styling.widget.teaser.StageView
import teaser.tracking.SectionViewHolder
import teaser.tracking.SectionListAdapter

class LoopingStageAdapter(private val context: Context) : SectionListAdapter(),
    ARDPageIndicator.ItemCountProvider {

    /**
     * Keyed by the map size at insertion, so keys run 0, 1, 2 in creation order; each created view
     * holder may add one animator, and none are ever removed.
     */
    private val animators: MutableMap<Int?, Animator?> = LinkedHashMap()

    override fun getItemViewType(position: Int): Int {
        // With 4 real items, position 1000001 maps to item 1.
        val itemPosition = position % realItemCount
        val item = itemAt(itemPosition)
        return delegate().viewTypeOf(item, itemPosition)
    }

    override fun bindItem(holder: SectionViewHolder, position: Int) {
        val itemPosition = position % realItemCount
        val item = itemAt(itemPosition)
        delegate().bindViewHolder(holder, item)
    }

    override fun bindItem(holder: SectionViewHolder, position: Int, payloads: MutableList<Any?>) {
        val itemPosition = position % realItemCount
        val item = itemAt(itemPosition)
        delegate().bindViewHolder(holder, item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SectionViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The payloads are copied into a nullable list to fit bindItem, and the payload overload
        // still does a full bind.
        bindItem(holder as SectionViewHolder, position, ArrayList<Any?>(payloads))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        // A duration scale of 0 means animations are turned off, so no animator is created.
        if (AnimationScales.durationScale(viewHolder.itemView.context) > 0) {
            val animator =
                AnimatorInflater.loadAnimator(
                    viewHolder.itemView.context,
                    AnimatorIds.stageAnimator
                )
            // Assumes every view created by this adapter is a StageView.
            animator.setTarget((viewHolder.itemView as StageView).imageView)
            animator.setDuration(8000)
            animator.start()
            animators[animators.size] = animator
        }
        return viewHolder
    }

    override fun setNestedScrollEnabled(nestedScrollingEnabled: Boolean) {
        super.setNestedScrollEnabled(nestedScrollingEnabled)
        if (nestedScrollingEnabled) {
            cancelAnimators()
        } else {
            startAnimators()
        }
    }

    private fun startAnimators() {
        for (animator in animators.values) {
            // Rechecked on each restart, so the animators stay idle if animations were turned off
            // in the meantime.
            if (AnimationScales.durationScale(context) > 0) {
                animator!!.start()
            }
        }
    }

    private fun cancelAnimators() {
        for (animator in animators.values) {
            animator!!.cancel()
        }
    }

    override fun getItemCount(): Int {
        // More than one item reports an endless count so the stage can loop; positions are mapped back with a modulo
        val realCount = this.realItemCount
        return if (realCount == 0) {
            0
        } else if (realCount == 1) {
            1
        } else {
            Int.MAX_VALUE
        }
    }

    override val realItemCount: Int
        get() = super.getItemCount()
}
