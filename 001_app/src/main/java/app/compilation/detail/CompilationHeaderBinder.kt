/*
 * Fills a compilation page header with a title, a description and an optional image. Each view is
 * looked up through the fragment's requireViewById on every access rather than cached, so bind
 * only works while the fragment's view exists.
 */
package app.compilation.detail

import android.widget.ImageView
import android.widget.TextView
import app.ard.model.ImageMap
import app.res.ViewIds
import app.ui.base.BaseFragment
import de.dradefen.dalletec.api.model.ard.constants.ImageType
import res.loadImage

class CompilationHeaderBinder(private val fragment: BaseFragment) {
    private val descriptionView: TextView
        get() = fragment.requireViewById(ViewIds.compilationDescription)

    private val imageView: ImageView
        get() = fragment.requireViewById(ViewIds.compilationImage)

    private val titleView: TextView
        get() = fragment.requireViewById(ViewIds.compilationTitle)

    /**
     * A null image map leaves the image view as it was. Otherwise 16x9 is passed first and 16x7
     * second to getImageWithFallback.
     */
    fun bind(title: String, description: String, imageMap: ImageMap?) {
        if (imageMap != null) {
            imageView.loadImage(
                imageMap.getImageWithFallback(
                    ImageType.ASPECT_RATIO_16x9,
                    ImageType.ASPECT_RATIO_16x7
                )
            )
        }

        titleView.text = title
        descriptionView.text = description
    }
}
