/*
 * Places an options button over the top end corner of the compilation teaser. The button stays
 * hidden until a click listener is set, and setting one shows it.
 */
package de.dradefen.dalletec.styling.widget.teaser

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton

/** The teaser of a series: a [CompilationView] with a button for the teaser's options. */
class SeriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CompilationView(context, attrs, defStyleAttr) {

    private val optionsButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_more)
        setBackgroundColor(Color.TRANSPARENT)
        visibility = View.GONE
    }

    init {
        // Added after the super constructor's children, so the FrameLayout draws it above both the
        // picture and the text band.
        addView(optionsButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun setOptionsClickListener(listener: OnClickListener) {
        optionsButton.visibility = View.VISIBLE
        optionsButton.setOnClickListener(listener)
    }
}
