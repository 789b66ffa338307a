package de.dradefen.dalletec.styling.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import de.dradefen.dalletec.R

/**
 * The age PIN entry over the player: a toolbar with its title, the PIN field, the wrong-PIN message and
 * the hidden edit field that takes the PIN on devices whose PIN field cannot take focus.
 */
class AgePinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val toolbar = Toolbar(context).apply { setTitle(R.string.agePinTitle) }

    val pinView = PinView(context)

    val dummyEditView = EditText(context).apply { visibility = View.GONE }

    private val errorView = TextView(context).apply {
        setText(R.string.agePinWrong)
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(toolbar)
        addView(pinView)
        addView(errorView)
        addView(dummyEditView)
    }

    fun showError() {
        errorView.visibility = View.VISIBLE
    }

    fun hideError() {
        errorView.visibility = View.GONE
    }

    fun reset() {
        pinView.clearInput()
        hideError()
    }
}
