/*
 * Drives a shared error panel inside a screen's layout, found by id in the root view passed in.
 * showError fills the panel from an AppError: the image depends on the code and on whether the
 * device is a tablet in portrait, the text comes from the description or else from the code, and
 * the retry button calls back through OnRetryClickListener. The no-data image and text are read
 * only when showError runs, so changing them affects only later calls.
 */
package de.dradefen.dalletec.ui.base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.crashlytics.android.Crashlytics

import de.fennevik.core.extensions.isLandscape
import de.fennevik.core.extensions.isTablet
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.common.AppError
import de.dradefen.dalletec.utils.DebugConfig

class ErrorHandler(rootView: View) {
    private val root: View =
        rootView.findViewById(R.id.errorConstraintLayout)
    private val button: Button =
        rootView.findViewById(R.id.errorRetryButton)
    private val imageView: ImageView =
        rootView.findViewById(R.id.errorImageView)
    private val textView: TextView =
        rootView.findViewById(R.id.errorTextView)

    /**
     * Defaults used for code 3. setNoDataDrawables and setNoDataText replace them.
     */
    private var noDataDrawable = R.drawable.ic_error
    private var noDataDrawableLarge = R.drawable.ic_error_large
    private var noDataText = R.string.empty_list

    /**
     * Stays null until setRetryClickListener is called, and until then clicks on the button do
     * nothing.
     */
    private var retryListener: OnRetryClickListener? = null

    init {
        button.setOnClickListener {
            retryListener?.onRetryClicked()
        }
    }

    fun setRetryClickListener(listener: OnRetryClickListener) {
        retryListener = listener
    }

    fun setNoDataDrawables(
        @DrawableRes small: Int,
        @DrawableRes large: Int
    ) {
        noDataDrawable = small
        noDataDrawableLarge = large
    }

    fun setNoDataText(@StringRes text: Int) {
        noDataText = text
    }

    fun showError(error: AppError) {
        showError(error, true)
    }

    fun showError(error: AppError, allowRetry: Boolean) {
        // This is only the starting state of the button. The code check below can still hide it,
        // but nothing shows it again once allowRetry is false.
        button.visibility = if (allowRetry) View.VISIBLE else View.GONE
        root.visibility = View.VISIBLE
        imageView.setImageResource(getImageForError(error))

        // if there is an individual description, show this here
        if (error.description.isNotEmpty()) {
            textView.text = error.description
        } else { // else use generic error message
            textView.setText(getTextForError(error))
        }

        // for a region lock (2) or a timeout (4) a retry is not offered
        if (error.code == 2 || error.code == 4) {
            button.visibility = View.GONE
        }

        // If we have an exception log that
        error.cause?.let { exception ->
            if (!DebugConfig.UI_TESTING) {
                Crashlytics.logException(exception)
            }
        }
    }

    fun hideError() {
        root.visibility = View.GONE
    }

    fun isShowingError(): Boolean {
        return root.visibility == View.VISIBLE
    }

    @DrawableRes
    private fun getImageForError(appError: AppError): Int = with(appError) {
        // Large images are used only on a tablet in portrait, and a tablet in landscape gets the
        // phone set. For example, code 4 gives ic_error_time_small on a phone and ic_error_time on
        // a portrait tablet.
        return@with if (root.isTablet && !root.isLandscape) {
            // if we are on Tablet and in portrait show big error images
            when (code) {
                0 -> R.drawable.ic_error_internet_large
                2 -> R.drawable.ic_error_sad_large
                3 -> noDataDrawableLarge
                4 -> R.drawable.ic_error_time
                else -> R.drawable.ic_error_large
            }
        } else {
            // use the mobile icons as default
            when (code) {
                0 -> R.drawable.ic_error_internet
                2 -> R.drawable.ic_error_sad
                3 -> noDataDrawable
                4 -> R.drawable.ic_error_time_small
                else -> R.drawable.ic_error
            }
        }
    }

    @StringRes
    private fun getTextForError(appError: AppError): Int = with(appError) {
        // There is no case for 4, so a code 4 error without its own description shows the generic
        // title.
        return@with when (code) {
            0 -> R.string.error_title_internet
            2 -> R.string.error_title_regionlock
            3 -> noDataText
            else -> R.string.error_title_generic
        }
    }

    interface OnRetryClickListener {
        fun onRetryClicked()
    }
}
