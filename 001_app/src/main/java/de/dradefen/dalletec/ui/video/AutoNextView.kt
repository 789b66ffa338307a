/*
 * Builds the panel in code: a title on the left and a cancel button at its own width. bind sets
 * the text and both tap handlers. show and hide only change visibility, so bind has to run before
 * show for taps to do anything.
 */
package de.dradefen.dalletec.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ard.model.Image

/**
 * The next-video panel over a media teaser: the next title, a tap plays it, the cancel button
 * dismisses it. Hidden until show().
 */
class AutoNextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val titleView = TextView(context)
    private val cancelButton = Button(context).apply { setText(android.R.string.cancel) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 makes the title take all the free width of the row, which pushes
        // the cancel button to the end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(cancelButton)
        isVisible = false
    }

    fun bind(thumbnail: Image?, initialCountdown: String, onClick: (Boolean) -> Unit, onCancel: () -> Unit) {
        titleView.text = initialCountdown
        setOnClickListener { onClick(false) }
        cancelButton.setOnClickListener { onCancel() }
    }

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}
