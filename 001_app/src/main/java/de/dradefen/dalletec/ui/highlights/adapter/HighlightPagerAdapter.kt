/*
 * Presents a list as an endlessly looping pager. With two or more items it reports
 * Integer.MAX_VALUE positions and maps each position back onto the real list with modulo, so view
 * types and binding both come from the item at position % real count. Each newly created view
 * holder gets an image animator, started at once when the system animator duration scale is above
 * zero. These animators are kept in a map so onHiddenChanged can cancel them all or start them
 * again.
 */
package de.dradefen.dalletec.ui.highlights.adapter

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import de.fennevik.core.extensions.utils.AnimationUtils
import de.fennevik.core.recyclerview.delegates.ListDelegateVH
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.core.views.indicator.ARDPageIndicator
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel

class HighlightPagerAdapter(private val context: Context) : BaseListDelegateAdapter(), ARDPageIndicator.LoopingAdapter {

    /**
     * Keyed by the map size at insertion time, so the first stored animator gets key 0, the next
     * 1, and so on.
     */
    private var animators: MutableMap<Int, Animator> = mutableMapOf()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden)
            stopAnimators()
        else
            startAnimators()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<DelegateModel> {
        return super.onCreateViewHolder(parent, viewType).apply {
            // When the reported duration scale is 0, this holder gets no animator and none is
            // stored.
            if (AnimationUtils.getSystemAnimatorDurationScale(itemView.context) > 0) {
                val animator = AnimatorInflater.loadAnimator(itemView.context, R.animator.highlights_image_animation_tablet)
                animator.setTarget(itemView.findViewById<ImageView>(R.id.imageView))
                // Setting the duration after inflation overrides any duration given in the
                // animator resource.
                animator.duration = 8000
                animator.start()

                animators[animators.size] = animator
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 real items, position 7 maps to 7 % 3 = 1.
        val realPosition: Int = position % getRealItemCount()
        val item = getItemAt(realPosition)

        return getDelegateManager().getItemViewType(item, realPosition)
    }

    override fun onBindViewHolder(holder: ListDelegateVH<DelegateModel>, position: Int) {
        val realPosition: Int = position % getRealItemCount()
        val item = getItemAt(realPosition)
        getDelegateManager().onBindViewHolder(holder, item)
    }

    /**
     * Payloads are ignored, so every bind is a full bind, the same as the two-argument version.
     */
    override fun onBindViewHolder(holder: ListDelegateVH<DelegateModel>, position: Int, payloads: List<Any>) {
        val realPosition: Int = position % getRealItemCount()
        val item = getItemAt(realPosition)
        getDelegateManager().onBindViewHolder(holder, item)
    }

    /**
     * Size of the underlying list, exposed through ARDPageIndicator.LoopingAdapter, in contrast to
     * the inflated getItemCount.
     */
    override fun getRealItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * Zero and one item are reported as they are, so a single page does not loop. Two or more give
     * an effectively endless scroll range.
     */
    override fun getItemCount(): Int {
        return when (super.getItemCount()) {
            0 -> 0
            1 -> 1
            else -> Integer.MAX_VALUE
        }
    }

    private fun stopAnimators() {
        animators.values.forEach { it.cancel() }
    }

    private fun startAnimators() {
        // The duration scale is checked again at every restart, so animators stay stopped while it
        // is 0.
        animators.values
                .forEach { if (AnimationUtils.getSystemAnimatorDurationScale(context) > 0) it.start() }
    }
}
