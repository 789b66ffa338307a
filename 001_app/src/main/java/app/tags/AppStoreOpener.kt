/*
 * Opens the running app's listing in an app store from the current foreground activity, and
 * reports progress as a flow of UI states. openAppStore emits Loading and takes the first value
 * from the active-activity provider. When that value is an Activity, it picks the store from the
 * build info and hands off to tryOpenStore, which returns the finished state. A collection that
 * completes normally emits Loading followed by one Success or ErrorState.
 */
package app.tags

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.state.FetchError
import app.state.UiState
import app.store2.StoreTarget
import buildinfo.BuildInfoProvider
import foreground.ActiveActivityProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import logging.Logs

private val appStoreLogTag get() = LogTags.getTag()

class AppStoreOpener(
    private val buildInfoProvider: BuildInfoProvider,
    private val activityActivityProvider: ActiveActivityProvider,
) {
    fun openAppStore(): Flow<UiState<Unit>> = flow {
        emit(UiState.Loading)

        // first() suspends until the provider emits and then stops collecting it, so only the
        // activity present at that moment is used. A value that is not an Activity, null included,
        // takes the error branch.
        val activity = activityActivityProvider.activeActivities().first()

        if (activity is Activity) {
            val store = buildInfoProvider.buildInfo.storeTarget

            // The when is used as a value and has no else, so it must cover every StoreTarget.
            // Automotive builds get an error without any intent being tried.
            val finished = when (store) {
                StoreTarget.GOOGLE_PLAY,
                StoreTarget.AMAZON,
                -> tryOpenStore(activity, store)
                StoreTarget.AUTOMOTIVE -> UiState.ErrorState(FetchError.Unspecified(null))
            }

            emit(finished)
        } else {
            val error = UiState.ErrorState(FetchError.Unspecified(null))
            emit(error)
            Logs.compositeLogger.logMessage("open app store failed: activity was null", tag = appStoreLogTag)
        }
    }

    // Opens the store app first and falls back to the store's web page.
    private fun tryOpenStore(
        activity: Activity,
        store: StoreTarget,
    ): UiState.Finished<Unit> {
        return try {
            val appPackage = activity.packageName
            val marketLink = store.marketLink(appPackage)
            val openPlayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(marketLink))
            activity.startActivity(openPlayIntent)
            UiState.Success(Unit)
        } catch (activityNotFound: ActivityNotFoundException) {
            Logs.compositeLogger.logMessage("open app store failed: store for $store not found", tag = appStoreLogTag)
            // Only ActivityNotFoundException leads to the web fallback; any other exception from
            // the first launch propagates out of the flow. Failures of the fallback are caught
            // broadly and become an ErrorState carrying the exception message.
            try {
                val appPackage = activity.packageName
                val webLink = store.webLink(appPackage)
                val openInBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webLink))
                activity.startActivity(openInBrowserIntent)
                UiState.Success(Unit)
            } catch (exception: Exception) {
                Logs.compositeLogger.logMessage(
                    "open app store failed: open browser for $store failed",
                    tag = appStoreLogTag,
                )
                UiState.ErrorState(FetchError.Unspecified(exception.message))
            }
        }
    }
}
