package app.teaser2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import de.dradefen.dalletec.R

/**
 * The age notice over the player for a rated video: the video's age and, by the profile's state, the way
 * on (sign in, verify the age, switch to the main profile), or nothing but the notice while the PIN is asked.
 */
class AgeVerificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val toolbar = Toolbar(context)
    private val messageView = TextView(context)
    private val actionButton = Button(context)

    init {
        orientation = VERTICAL
        addView(toolbar)
        addView(messageView)
        addView(actionButton)
    }

    fun getToolbar(): Toolbar = toolbar

    private fun show(ageRating: String, message: Int, action: Int?, onAction: (() -> Unit)?) {
        visibility = View.VISIBLE
        messageView.text = context.getString(message, ageRating)
        messageView.visibility = View.VISIBLE
        actionButton.visibility = if (action != null) View.VISIBLE else View.GONE
        action?.let { actionButton.setText(it) }
        actionButton.setOnClickListener { onAction?.invoke() }
    }

    fun showLogin(ageRating: String, onLogin: () -> Unit) = show(ageRating, R.string.ageRatingNotice, R.string.ageLogin, onLogin)

    fun showUnavailable(ageRating: String) = show(ageRating, R.string.ageRatingUnavailable, null, null)

    fun showVerification(ageRating: String, onVerify: () -> Unit) = show(ageRating, R.string.ageRatingNotice, R.string.ageVerify, onVerify)

    fun showNotMainUser(ageRating: String, onSwitch: () -> Unit) = show(ageRating, R.string.ageRatingMainProfile, R.string.ageSwitchProfile, onSwitch)

    /** Only the backdrop stays: the PIN view shows over it. */
    fun showPinMode() {
        visibility = View.VISIBLE
        messageView.visibility = View.GONE
        actionButton.visibility = View.GONE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun reset() {
        messageView.text = ""
        actionButton.setOnClickListener(null)
    }
}
