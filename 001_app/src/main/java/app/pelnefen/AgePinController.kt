/*
 * Drives the age check before rated content plays: showRating stores the content entity, hides any
 * earlier prompt, derives an AgeState and shows the matching login, PIN, unavailable, verification
 * or not-main-user view. PIN input arrives either through the PinView listener or, on devices
 * whose model contains "AFT", through a hidden edit field watched by textWatcher, and both paths
 * end in checkPin. Every outcome reaches the caller as a Route through onVerificationResult.
 * videoRating and wrongPinCount persist across calls, and checkPin rejects every PIN until
 * showRating has supplied an entity with a pin.
 */
package app.pelnefen

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.data3.AgeState
import app.auth.model.ContentEntity
import app.teaser2.AgeVerificationView
import app.ui.ext.hideKeyboard
import app.ui.ext.showKeyboard
import dagger.hilt.android.internal.managers.ViewComponentManager
import de.dradefen.dalletec.styling.widget.AgePinView
import de.dradefen.dalletec.styling.widget.PinView

internal class AgePinController(
    private val pinView: AgePinView,
    private val ageVerificationView: AgeVerificationView,
    private val onVerificationResult: (Route) -> Unit,
    private val hideToolbar: Boolean,
    private val onNavigateBack: (() -> Unit)?,
) {
    private var videoRating: ContentEntity? = null
    /**
     * Counts wrong PINs; only the reset branch in checkPin sets it back to 0.
     */
    private var wrongPinCount = 0

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable?) {}

        // One character means typing has started again, so the old error is hidden; at four
        // characters the keyboard closes and the PIN is checked, and a wrong PIN rebinds the
        // hidden field for the next try.
        override fun onTextChanged(chars: CharSequence?, start: Int, before: Int, count: Int) {
            chars ?: return
            if (chars.length == 1) {
                pinView.hideError()
            }
            if (chars.length == 4) {
                pinView.context.hideKeyboard()
                if (!checkPin(chars.toString())) {
                    bindDummyInput()
                }
            }
        }
    }

    init {
        ageVerificationView.getToolbar().setNavigationOnClickListener(::onBackNavigation)
    }

    private fun onBackNavigation(view: View) {
        onNavigateBack?.invoke()
    }

    private fun checkPin(pin: String?): Boolean {
        val videoRating = videoRating ?: return false
        // The PIN entered is the profile's own.
        val profilePin = videoRating.pin ?: return false
        return if (pin == profilePin) {
            onVerificationResult(Route.ALLOW_PLAY)
            hidePin()
            true
        } else {
            // With the counter starting at 0, the first two wrong PINs raise it to 1 and 2 and
            // show an error; the third finds 2, resets it and reports RESET_PIN instead.
            if (wrongPinCount >= 2) {
                wrongPinCount = 0
                onVerificationResult(Route.RESET_PIN)
                pinView.hideError()
            } else {
                wrongPinCount++
                pinView.showError()
            }
            pinView.pinView.clearInput()
            false
        }
    }

    /**
     * Unwraps only Hilt's fragment context wrapper; any other non-activity context yields null,
     * and then openKeyboard does nothing and hidePin skips the soft input mode.
     */
    private fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        }
        if (context is ViewComponentManager.FragmentContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }

    private fun handleAgeState(ageState: AgeState, ageRatingResource: String) {
        when (ageState) {
            AgeState.AGE_LOGIN -> {
                ageVerificationView.showLogin(ageRatingResource, ::onLoginRequested)
            }

            AgeState.AGE_PIN -> {
                showPinView()
            }

            AgeState.AGE_UNAVAILABLE -> {
                ageVerificationView.showUnavailable(ageRatingResource)
                // Besides showing the unavailable message, this case reports FOCUS_BACK straight
                // away without waiting for user input.
                onVerificationResult(Route.FOCUS_BACK)
            }

            AgeState.AGE_VERIFICATION -> {
                ageVerificationView.showVerification(ageRatingResource, ::onVerificationRequested)
            }

            AgeState.AGE_NOT_MAIN_USER -> {
                ageVerificationView.showNotMainUser(ageRatingResource, ::onMainUserSwitchRequested)
            }
        }
    }

    private fun onLoginRequested() {
        onVerificationResult(Route.SHOW_LOGIN)
    }

    private fun onVerificationRequested() {
        onVerificationResult(if (hideToolbar) Route.REFRESH else Route.SHOW_VERIFICATION)
    }

    private fun onMainUserSwitchRequested() {
        onVerificationResult(Route.SWITCH_TO_MAIN_USER)
    }

    private fun showPinView() {
        pinView.visibility = View.VISIBLE
        ageVerificationView.showPinMode()
        if (hideToolbar) {
            pinView.toolbar.visibility = View.GONE
        }
        if (onNavigateBack != null) {
            pinView.toolbar.setNavigationOnClickListener(::onToolbarNavigate)
        }

        pinView.pinView.setPinViewEventListener(object : PinView.PinViewEventListener {
            override fun onPinChanged() {
                pinView.hideError()
            }

            override fun onPinEntered(view: PinView?, completed: Boolean) {
                pinView.context.hideKeyboard()
                // A null view passes a null PIN, which never equals the non-null profile PIN and
                // so counts as a wrong attempt.
                checkPin(view?.value)
            }
        })

        val model = Build.MODEL
        if (model?.contains("AFT") == true) {
            // Devices with an "AFT" model take the pin through a hidden edit field
            pinView.pinView.isFocusable = false
            bindDummyInput()
        } else {
            pinView.requestFocus()
            pinView.pinView.focusInput()
        }
    }

    private fun onToolbarNavigate(view: View) {
        onNavigateBack?.invoke()
    }

    /**
     * Called again after every wrong hidden-field PIN, so the watcher is removed before it is
     * added to keep exactly one registration; clicks on pinView are forwarded to the hidden field,
     * whose click clears it and opens the keyboard.
     */
    private fun bindDummyInput() {
        val dummyEditView = pinView.dummyEditView
        with(dummyEditView) {
            isFocusable = true
            visibility = View.VISIBLE
            setOnClickListener { openKeyboard(dummyEditView) }
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
        }
        pinView.requestFocus()
        pinView.setOnClickListener { performEditClick(dummyEditView) }
    }

    private fun openKeyboard(text: EditText) {
        text.requestFocus()
        text.text.clear()
        (findActivity(pinView.context) ?: return).showKeyboard(text, 2)
    }

    private fun performEditClick(text: EditText) {
        text.performClick()
    }

    /**
     * Runs on a correct PIN and at the start of every showRating, so each rating begins with the
     * prompt hidden; INVISIBLE keeps the PIN view's layout space.
     */
    fun hidePin() {
        findActivity(pinView.context)?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        pinView.visibility = View.INVISIBLE
        ageVerificationView.hide()
    }

    fun showRating(contentRating: ContentEntity?, videoRatingAge: String, userIsMainUser: Boolean) {
        videoRating = contentRating
        hidePin()
        val ageState = AgeState.fromEntity(contentRating, userIsMainUser)
        handleAgeState(ageState, videoRatingAge)
    }

    fun clearPin() {
        pinView.reset()
        ageVerificationView.reset()
    }
}
