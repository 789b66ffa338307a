package de.dradefen.dalletec.ui.compilations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.utils.image.loadImage

/**
 * This View shows the header of a compilation.
 */
class CompilationHeaderView(view: View) {

    // views
    private val imageView : ImageView = view.findViewById(R.id.compilationDetailImageView)
    private val textView : TextView = view.findViewById(R.id.compilationNameTextView)
    private val compilationGradient = view.findViewById<View>(R.id.compilationGradient)

    /**
     * binds the [item] and loads its image. If [imageUrl] is not null, it is loaded first and the
     * image gets the transition name of the [item].
     */
    fun bindCompilation(item: CompilationModel, imageUrl: String?) {
        // set alpha
        compilationGradient.alpha = 0f
        textView.alpha = 0f

        // run some animations
        compilationGradient.animate().alpha(1f).setDuration(1000)
        textView.animate().alpha(1f).setDuration(1000)

        textView.text = item.name

        if (imageUrl != null) {
            // set transition name
            ViewCompat.setTransitionName(imageView, item.id)
            loadImage(
                imageView,
                imageUrl,
                item.images.getImage("aspect16x9", "aspect16x7"))
        } else {
            loadImage(
                imageView,
                item.images.getImage("aspect16x9", "aspect16x7"))
        }
    }

    fun getSharedElements() : Map<String, View> {
        return mapOf(
            Pair(ViewCompat.getTransitionName(imageView)!!, imageView)
        )
    }
}
