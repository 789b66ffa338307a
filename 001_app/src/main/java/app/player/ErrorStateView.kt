/*
 * Shows an error placeholder inside a fragment's view or a given root view. showErrorState picks
 * an icon and message from the LoadError kind, sets the retry button's visibility and may log the
 * error. Every view lookup goes through getContentView, which tries the owner fragment first and
 * falls back to rootView. The retry button and, for internet errors, a connectivity watch both end
 * in cancelPending, which calls the listener's onRetry and stops the watch. setIcons and
 * setNoDataText change only the no-data kind and apply to the next showErrorState call.
 */
package app.player

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.config3.AppEnvironment
import app.network4.ApiError
import app.res.DrawableResources
import app.res.StateLabels
import app.res.ViewIds
import app.error.LoadError
import app.ui.base.BaseFragment
import app.ui.ext.isPhone
import app.ui.ext.isTablet

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import logging.Logs

import res.StringResources

/**
 * The owner may be null, but then rootView must be non-null, or every lookup throws at the !! in
 * getContentView.
 */
class ErrorStateView @JvmOverloads constructor(
    private val owner: BaseFragment?,
    private val viewId: Int = ViewIds.defaultViewId,
    private val rootView: View? = null
) {
    /**
     * This is non-null only while a connectivity watch is running, and it keeps repeated internet
     * errors from starting a second watch.
     */
    private var retryJob: Job? = null
    private var listener: RetryListener? = null
    private var iconRes: Int = DrawableResources.notAvailable
    private var altIconRes: Int = DrawableResources.notAvailableAlt
    private var noDataTextRes: Int = StateLabels.noData

    init {
        // The init block looks up the retry button, so the view hierarchy must already exist when
        // this is built; a click only notifies the listener, which does the actual retry.
        getRetryButton().setOnClickListener { cancelPending() }
    }

    fun hide() {
        getContentView().visibility = View.GONE
    }

    val isVisible: Boolean
        get() = getContentView().getVisibility() == View.VISIBLE

    fun showError(error: LoadError) {
        showErrorState(error, true)
    }

    fun showErrorState(error: LoadError, showRetry: Boolean, logError: Boolean = true) {
        getRetryButton().visibility =
            if (showRetry) View.VISIBLE else View.GONE

        getContentView().setVisibility(View.VISIBLE)
        getIconView().setImageResource(iconResFor(error))
        // A non-empty description from the error takes the place of the kind's default string.
        if (error.description.length > 0)
            getMessageView().text = error.description
        else
            getMessageView().setText(messageResFor(error))

        // This runs after showRetry was applied, so region and age locks always hide the retry
        // button, even when showRetry is true.
        if (error.kind === LoadError.ErrorKind.ERROR_REGION_LOCKED ||
            error.kind === LoadError.ErrorKind.ERROR_AGE_RESTRICTED
         )
            getRetryButton().visibility = View.GONE

        if (error.kind === LoadError.ErrorKind.ERROR_INTERNET) {
            val localOwner = owner
            // No watch starts when there is no owner or no connectivity provider, or when a watch
            // from an earlier internet error is still running.
            if (retryJob == null && localOwner != null) {
                localOwner.connectivityStateProvider?.let { connectivity ->
                    // Each connected emission while the view is started triggers a retry.
                    retryJob = owner.viewLifecycleOwner.lifecycleScope.launch {
                        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            connectivity.isConnected().collect { connected ->
                                // Cancels this job and clears `retryJob`, so the first connected
                                // emission gives one retry and stops the watch until the next
                                // internet error.
                                if (connected) cancelPending()
                            }
                        }
                    }
                }
            }
        }

        if (!AppEnvironment.instance.isVerboseLogging && logError) logError(error)
    }

    private fun messageResFor(error: LoadError): Int {
        return when (error.kind) {
            LoadError.ErrorKind.ERROR_INTERNET -> StringResources.noInternet
            LoadError.ErrorKind.ERROR_REGION_LOCKED -> StringResources.regionLocked
            // ERROR_NO_DATA uses the text from setNoDataText, which starts as StateLabels.noData.
            LoadError.ErrorKind.ERROR_NO_DATA -> noDataTextRes
            LoadError.ErrorKind.ERROR_AGE_RESTRICTED -> StringResources.notAvailable
            LoadError.ErrorKind.ERROR_NOT_AVAILABLE -> StringResources.notAvailable
        }
    }

    private fun iconResFor(error: LoadError): Int {
        // Phones that are not tablets get the alternate icon set; for example, ERROR_NO_DATA gives
        // altIconRes there and iconRes everywhere else.
        if (getContentView().isPhone() && !getContentView().isTablet()) {
            return when (error.kind) {
                LoadError.ErrorKind.ERROR_INTERNET -> DrawableResources.internetAlt
                LoadError.ErrorKind.ERROR_REGION_LOCKED -> DrawableResources.regionLockedAlt
                LoadError.ErrorKind.ERROR_NO_DATA -> altIconRes
                LoadError.ErrorKind.ERROR_AGE_RESTRICTED -> DrawableResources.ageRestrictedAlt
                LoadError.ErrorKind.ERROR_NOT_AVAILABLE -> DrawableResources.notAvailableAlt
            }
        }

        return when (error.kind) {
            LoadError.ErrorKind.ERROR_INTERNET -> DrawableResources.internet
            LoadError.ErrorKind.ERROR_REGION_LOCKED -> DrawableResources.regionLocked
            LoadError.ErrorKind.ERROR_NO_DATA -> iconRes
            LoadError.ErrorKind.ERROR_AGE_RESTRICTED -> DrawableResources.ageRestricted
            LoadError.ErrorKind.ERROR_NOT_AVAILABLE -> DrawableResources.notAvailable
        }
    }

    private fun getContentView(): View {
        // The owner's lookup wins; rootView is used only when the owner is null or can't find
        // viewId.
        owner?.findView(viewId)?.let { return it }
        return rootView!!.findViewById(viewId)
    }

    private fun getIconView(): ImageView {
        val result = findViewInRoot(ViewIds.iconView)
        return result as ImageView
    }

    private fun getMessageView(): TextView {
        val result = findViewInRoot(ViewIds.messageView)
        return result as TextView
    }

    private fun getRetryButton(): View {
        return findViewInRoot(ViewIds.retryButton)
    }

    private fun findViewInRoot(id: Int): View {
        // Child views are searched under the content view first, then across the whole rootView.
        val view = getContentView().findViewById<View?>(id)
        return view ?: rootView!!.findViewById(id)
    }

    interface RetryListener {
        fun onRetry()
    }

    fun setIcons(iconRes: Int, altIconRes: Int) {
        this.iconRes = iconRes
        this.altIconRes = altIconRes
    }

    fun setNoDataText(noDataRes: Int) {
        this.noDataTextRes = noDataRes
    }

    /**
     * Both the retry button and the connectivity watch call this; the listener is notified before
     * the job is cancelled and cleared.
     */
    private fun cancelPending() {
        listener?.onRetry()
        retryJob?.cancel()
        retryJob = null
    }

    fun setListener(listener: RetryListener) {
        this.listener = listener
    }

    private fun logError(error: LoadError) {
        val logger = Logs.compositeLogger
        val cause = error.cause

        with(logger) {
            // API errors record their own type, code and description, while other causes record
            // the LoadError's kind, description and detail, with an empty string when there is no
            // detail.
            if (cause is ApiError) {
                putMetaData("apiErrorType", cause.error.name)
                putMetaData("apiErrorCode", cause.code)
                putMetaData("apiErrorDescription", cause.description)
                putMetaData("isApiError", true)
            } else {
                putMetaData("errorType", error.kind.name)
                putMetaData("errorDescription", error.description)
                putMetaData("errorCause", error.detail ?: "")
                putMetaData("isApiError", false)
            }
        }

        // When there is a cause, the cause is logged as the exception, except for region locks,
        // which log the LoadError itself.
        if (cause != null && error.kind != LoadError.ErrorKind.ERROR_REGION_LOCKED) {
            logger.logException(cause)
        } else {
            logger.logException(error)
        }
    }
}
