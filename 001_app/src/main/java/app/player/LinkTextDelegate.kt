/*
 * Shows TextModel titles as text in which LinkifyCompat turns every pattern Linkify.ALL covers
 * into clickable links.
 */
package app.player

import android.text.util.Linkify
import android.view.View
import androidx.core.text.util.LinkifyCompat
import app.binding.TitleRowBinding
import app.model.content.TextModel
import app.res.LayoutIds
import teaser.tracking.SectionHolderFactory
import teaser.tracking.SectionViewHolder

class LinkTextDelegate : SectionHolderFactory(
    layoutResId = LayoutIds.linkText
) {
    override fun isForItem(item: Any) = item is TextModel

    override fun createSectionViewHolder(view: View) = LinkTextViewHolder(view)

    inner class LinkTextViewHolder(view: View) : SectionViewHolder(view) {
        private val binding = TitleRowBinding.bind(view)

        override fun bindItem(item: Any) = bindContent(item as TextModel)

        fun bindContent(item: TextModel) {
            super.bindItem(item)
            binding.title.text = item.title
            // Runs after the text is set because addLinks scans and rewrites the view's current
            // text. On rebind, the new text is scanned afresh.
            LinkifyCompat.addLinks(binding.title, Linkify.ALL)
        }
    }
}
