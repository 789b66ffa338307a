/*
 * Supplies view holders for the frame button layout; createSectionViewHolder wraps each inflated
 * view in ButtonViewHolder, whose untyped bind hands the item to Disposer and then casts it to
 * TeaserTracking.Content for bindItem.
 */
package app.ui.buttons

import android.view.View
import app.binding.FrameButtonBinding
import app.model.content.TeaserTracking
import app.res.LayoutIds
import com.google.android.material.button.MaterialButton
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder
import util.Disposer

/**
 * Displays a button for [TeaserTracking.Content] items.
 */
class ButtonItemAdapter : SectionHolderFactory(LayoutIds.frameButton) {

    class ButtonViewHolder(view: View) : SectionViewHolder(view) {
        /**
         * The binding is looked up once per holder, so every later bind reuses the same views.
         */
        private val binding = FrameButtonBinding.bind(view)

        override fun bind(item: Any) {
            Disposer.dispose(item)
            // An item of any other type makes this cast throw ClassCastException.
            bindItem(item as TeaserTracking.Content)
        }

        fun bindItem(item: TeaserTracking.Content) {
            super.bind(item)

            val button: MaterialButton = binding.button
            // The button is never filled in; binding always fails here.
            throw NullPointerException()
        }
    }

    /**
     * Returning false means this factory claims no item it is asked about.
     */
    override fun isForItem(item: Any): Boolean {
        return false
    }

    override fun createSectionViewHolder(view: View): SectionViewHolder {
        return ButtonViewHolder(view)
    }

}
