/*
 * Renders each ContentNavigator as a themed TextView and forwards taps to an ItemClickListener.
 * NestedRowDelegate uses it for the items of a ContentNavigatorGroup.
 */
package app.ui.highlights

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation3.ContentNavigator
import app.res.AppTheme
import app.res.LayoutIds
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

/**
 * When no theme is passed, themeResId defaults to AppTheme.navigationItem. NestedRowDelegate
 * relies on this default.
 */
class TextItemDelegate(private val clickListener: ItemClickListener, private val themeResId: Int = AppTheme.navigationItem):
    SectionHolderFactory(LayoutIds.navigationTextItem) {

    interface ItemClickListener {
        fun onItemClick(item: ContentNavigator)
    }

    /**
     * Declared inner so that it reads clickListener from the enclosing delegate, instead of taking
     * it as a constructor argument.
     */
    inner class TextItemViewHolder(private val textView: TextView):
            SectionViewHolder(textView) {

        override fun bind(item: Any) {
            bind(item as ContentNavigator)
        }

        override fun onViewAttached() {
            super.onViewAttached()
            // The listener is set on attach and reads item when tapped, so each tap reaches the
            // navigator that is bound at that moment.
            textView.setOnClickListener {
                (item as ContentNavigator?)?.also(clickListener::onItemClick)
            }
        }

        fun bind(item: ContentNavigator) {
            super.bind(item)
            // The visible text and the content description come from separate label methods,
            // getLabel and resolveLabel, so the two need not match.
            textView.text = item.getLabel(textView.context)
            textView.contentDescription = item.resolveLabel(textView.context)
        }
    }

    override fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        val contextThemeWrapper = ContextThemeWrapper(parent.context, themeResId)
        return LayoutInflater.from(contextThemeWrapper).inflate(layoutRes, parent, false)
    }

    override fun isForItem(item: Any): Boolean = item is ContentNavigator

    override fun createSectionViewHolder(view: View): SectionViewHolder = TextItemViewHolder(view as TextView)
}
