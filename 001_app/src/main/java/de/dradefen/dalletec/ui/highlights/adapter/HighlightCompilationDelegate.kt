/*
 * Binds compilation items of the highlights list into a stage card and reports taps to a
 * HighlightClickListener. On a tap, the card's content layout is made invisible and remembered in
 * the delegate. When onHiddenChanged later reports the list as visible again, that layout fades
 * back in over 800 ms. Only the most recently tapped card is remembered, since each tap overwrites
 * currentView.
 */
package de.dradefen.dalletec.ui.highlights.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import de.fennevik.core.extensions.isLandscape
import de.fennevik.core.extensions.isTablet
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.utils.image.loadImage

class HighlightCompilationDelegate(private val clickListener: HighlightClickListener) : BaseListDelegate<CompilationModel>(R.layout.highlights_stage_compilation) {

    private var currentView: View? = null

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<CompilationModel> {
        return VH(view)
    }

    override fun isForItem(item: DelegateModel): Boolean {
        return item is CompilationModel
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            currentView?.animate()?.alpha(1f)?.setDuration(800L)
        }
    }

    /**
     * The view passed in is the tapped itemView, so the lookup finds the content layout inside
     * that card only.
     */
    private fun hideCurrentView(view: View) {
        currentView = view.findViewById(de.briritra.avp.ard.R.id.highlightsContentLayout)
        currentView!!.alpha = 0f
    }

    inner class VH(view: View) : BaseListDelegateAdapter.VH<CompilationModel>(view), View.OnClickListener {

        private val imageView: ImageView = itemView.findViewById(de.briritra.avp.ard.R.id.imageView)
        private val titleTextView: TextView = itemView.findViewById(de.briritra.avp.ard.R.id.titleTextView)

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: CompilationModel) {
            super.bind(item)

            titleTextView.text = item.name

            // Landscape or tablet screens pass the 16x7 key first and 16x9 second; portrait phones
            // pass them in the reverse order.
            if (itemView.isLandscape() || itemView.isTablet()) {
                imageView.loadImage(item.images.getImage("aspect16x7", "aspect16x9"))
            } else {
                imageView.loadImage(item.images.getImage("aspect16x9", "aspect16x7"))
            }
        }

        override fun onClick(v: View) {
            // Copying the mutable item into a local lets the null check smart-cast it; a holder
            // that is not yet bound ignores the tap.
            val item = item

            if (item != null) {
                hideCurrentView(v)

                clickListener.onHighlightCompilationClicked(imageView, item)
            }
        }
    }
}
