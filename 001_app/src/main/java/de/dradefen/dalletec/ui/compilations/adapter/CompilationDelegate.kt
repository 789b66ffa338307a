/*
 * Renders one compilation tile in a delegate-based RecyclerView list and passes taps to a listener
 * supplied by the owner. The delegate claims any CompilationModel item. Its view holder fills in
 * the title, the accessibility descriptions, the shared-element transition name and the image on
 * bind. A tap on the image overlay goes back to the listener along with the image view and an
 * image URL sized to the tapped view's width, which lets the receiver run a shared-element
 * transition.
 */
package de.dradefen.dalletec.ui.compilations.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegate
import de.dradefen.dalletec.core.base.recyclerview.BaseListDelegateAdapter
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.utils.image.loadImage

/**
 * Callers can swap the layout, but it must still contain every id that VH looks up, or creating
 * the view holder fails.
 */
class CompilationDelegate(private val clickListener: OnCompilationClickListener, layout: Int = R.layout.compilation_adapter) : BaseListDelegate<CompilationModel>(layout) {
    override fun isForItem(item: DelegateModel): Boolean {
        return item is CompilationModel
    }

    override fun onCreateDelegateViewHolder(view: View): BaseListDelegateAdapter.VH<CompilationModel> {
        return VH(view)
    }

    interface OnCompilationClickListener {
        fun onCompilationClicked(item: CompilationModel, imageView: ImageView, imageUrl: String)
        fun onCompilationOptionsClick(item: CompilationModel, view: View)
    }

    /**
     * One listener instance serves both the overlay and the button, and onClick tells them apart
     * by view id.
     */
    inner class VH(view: View) : BaseListDelegateAdapter.VH<CompilationModel>(view), View.OnClickListener {
        private val overlay = view.findViewById<View>(de.briritra.avp.ard.R.id.imageViewOverlay)
        private val titleTextView = view.findViewById<TextView>(R.id.compilationTextView)
        private val imageView = view.findViewById<ImageView>(R.id.compilationImageView)
        private val imageButton: ImageButton = view.findViewById(R.id.compilationImageButton)

        init {
            overlay.setOnClickListener(this)
            imageButton.visibility = View.GONE
            imageButton.setOnClickListener(this)
        }

        override fun bind(item: CompilationModel) {
            super.bind(item)
            with(item) {

                itemView.contentDescription = name
                imageView.contentDescription = name
                // The compilation id becomes the transition name, so a shared-element transition
                // only matches a target view that carries the same name.
                ViewCompat.setTransitionName(imageView, id)

                titleTextView.text = name

                // Passes both aspect keys to getImage, with image_placeholder as the placeholder
                // drawable.
                imageView.loadImage(
                    item.images.getImage("aspect16x9", "aspect16x7"),
                    R.drawable.image_placeholder
                )
            }
        }

        override fun onClick(v: View?) {
            // Copying the property into a local lets the null check below smart-cast it.
            val item = item
            // Ignores clicks that arrive after the holder has lost its adapter position, or before
            // any item has been bound.
            if (adapterPosition != RecyclerView.NO_POSITION && item != null) {
                when (v!!.id) {
                    de.briritra.avp.ard.R.id.imageViewOverlay -> {
                        // Unlike bind, this call also passes the tapped view's width, so the URL
                        // handed on can differ from the one that was loaded.
                        val url = item.images.getImage("aspect16x9", "aspect16x7", v.width)
                        clickListener.onCompilationClicked(item, imageView, url)
                    }
                    else -> {
                        // Any other id, which here can only be the image button, is reported as an
                        // options click with the button as the view.
                        clickListener.onCompilationOptionsClick(item, imageButton)
                    }
                }
            }
        }
    }

}
