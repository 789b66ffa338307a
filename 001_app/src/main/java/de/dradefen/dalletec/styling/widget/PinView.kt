/*
 * Restricts input to numeric password digits, capped at pinLength by a length filter, and reports
 * to the listener after every edit. The listener is held in a single field, so a new one replaces
 * the old and null silences callbacks. clearInput also produces a change event, because setText
 * passes through the text watcher.
 */
package de.dradefen.dalletec.styling.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry field for a numeric PIN of [pinLength] digits. The listener hears every change and, once
 * all digits are in, that the PIN is complete.
 */
class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface PinViewEventListener {
        fun onPinChanged()
        fun onPinEntered(view: PinView?, completed: Boolean)
    }

    val pinLength = 4
    private var listener: PinViewEventListener? = null

    /** The digits entered so far. */
    val value: String get() = text?.toString().orEmpty()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The filter cuts typed or pasted text beyond 4 characters, so value never gets longer
        // than pinLength.
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                listener?.onPinChanged()
                // Fires on every edit that leaves exactly 4 digits, so deleting and retyping the
                // last digit reports completion again. The completed flag is always true here.
                if (value.length == pinLength) listener?.onPinEntered(this@PinView, true)
            }
        })
    }

    fun setPinViewEventListener(listener: PinViewEventListener?) {
        this.listener = listener
    }

    fun clearInput() {
        setText("")
    }

    fun focusInput() {
        requestFocus()
        // Focus is requested before the keyboard, because showSoftInput acts on the focused view.
        context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
