/*
 * Making a holder inflates the layout, lets the subclass build the holder, then runs onCreated and
 * attachListeners once on it. A full bind calls the holder's bindItem and then onBind; a bind with
 * payloads goes to bindWithPayloads instead.
 */
package teaser.tracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One view type of a [SectionListAdapter]: [isForItem] selects the items it handles, and
 * [createSectionViewHolder] makes the holder for the inflated layout.
 */
abstract class SectionHolderFactory(private val layoutResId: Int) {

    open fun getLayoutResId(): Int = layoutResId

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the view
     * comes back unattached.
     */
    open fun inflateView(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    abstract fun isForItem(item: Any): Boolean

    abstract fun createSectionViewHolder(view: View): SectionViewHolder

    open fun createViewHolder(parent: ViewGroup): SectionViewHolder =
        createSectionViewHolder(inflateView(parent, getLayoutResId())).also {
            it.onCreated()
            it.attachListeners()
        }

    open fun bindViewHolder(holder: SectionViewHolder, item: Any) {
        holder.bindItem(item)
        holder.onBind()
    }

    /**
     * This path skips onBind; by default SectionViewHolder turns it into a full bindItem through
     * refreshItem.
     */
    open fun bindViewHolder(holder: SectionViewHolder, item: Any, payloads: List<Any>) {
        holder.bindWithPayloads(item, payloads)
    }

    open fun setNestedScrollEnabled(enabled: Boolean) {}
}
