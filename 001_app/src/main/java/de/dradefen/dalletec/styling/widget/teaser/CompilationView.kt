package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * A picture teaser with its title and subtitle on a dark band at the bottom: the teaser of a
 * compilation, and the base of the series and link teasers.
 */
open class CompilationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @get:JvmName("imageViewProperty")
    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP; adjustViewBounds = true }
    protected val textBand = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(0x99000000.toInt())
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
    private val titleView = TextView(context).apply { setTextColor(Color.WHITE); textSize = 16f; maxLines = 2 }
    private val subtitleView = TextView(context).apply { setTextColor(Color.LTGRAY); textSize = 12f; maxLines = 1 }

    /** The URL of the picture that the adapter loads into [imageView]. */
    var imageUrl: String? = null
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        textBand.addView(titleView)
        textBand.addView(subtitleView)
        addView(textBand, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun getImageView(): ImageView = imageView

    /** The medium title where there is one, else the short or the long one. */
    fun setTitle(shortTitle: String?, mediumTitle: String?, longTitle: String?) =
        setTitle(mediumTitle ?: shortTitle ?: longTitle)

    fun setTitle(title: String?) {
        titleView.text = title
        titleView.isVisible = !title.isNullOrEmpty()
    }

    fun setSubtitle(subtitle: String?) {
        subtitleView.text = subtitle
        subtitleView.isVisible = !subtitle.isNullOrEmpty()
    }

    fun setTitleVisible(visible: Boolean) {
        textBand.isVisible = visible
    }

    /** The picture at [url]; its text band shows only with [titleVisible]. */
    fun setImage(titleVisible: Boolean, url: String?) {
        imageUrl = url
        setTitleVisible(titleVisible)
    }

    fun updateImage(titleVisible: Boolean, url: String?) = setImage(titleVisible, url)
}
