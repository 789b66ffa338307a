package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible

/** The teaser of a link: a [CompilationView] with the link's call to action below its title. */
class LinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CompilationView(context, attrs, defStyleAttr) {

    private val labelView = TextView(context).apply { setTextColor(Color.WHITE); textSize = 14f }

    init {
        textBand.addView(labelView)
    }

    fun setLabel(label: String?) {
        labelView.text = label
        labelView.isVisible = !label.isNullOrEmpty()
    }
}
