/*
 * Opens URLs in a Custom Tab styled with one toolbar color, and can connect to a browser's Custom
 * Tabs service ahead of time so a later launch can reuse that session. findProvider picks a
 * browsable activity whose package also exposes the Custom Tabs connection service, and
 * checkProviderVersion reports that package to the composite logger when it falls below a known
 * minimum. warmup binds at most once per instance and stores the session in a shared field.
 * launchUrl attaches that session only if the connection has already completed.
 */
package customtab

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import ipcheck.IpChecker
import logging.Logs

class CustomTabLauncher(
	private val toolbarColor: Int,
	private val logLaunches: Boolean,
) {

	private var session: CustomTabsSession? = null
	private var warmedUp = false

	private fun buildColorScheme(context: Context): CustomTabColorSchemeParams {
		// toolbarColor is resolved as a color resource id, and the same resolved color is applied
		// to both the toolbar and the navigation bar.
		val color = ContextCompat.getColor(context, toolbarColor)
		return CustomTabColorSchemeParams.Builder()
			.setToolbarColor(color)
			.setNavigationBarColor(color)
			.build()
	}

	private fun findProvider(context: Context, uri: Uri?, logIssue: Boolean = false): String? {
		val pm = context.packageManager
		val activityIntent = Intent()
			.setAction(Intent.ACTION_VIEW)
			.addCategory(Intent.CATEGORY_BROWSABLE)
			.setData(uri)

		// The package manager decides the order of the results, and the first package in that
		// order that also has a Custom Tabs service wins.
		val providers = pm.queryIntentActivities(activityIntent, 0)

		for (activityInfo in providers) {
			val serviceIntent = Intent()
				.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
				.setPackage(activityInfo.activityInfo.packageName)

			val hasService = pm.resolveService(serviceIntent, 0)
			if (hasService != null) {
				val resolved = activityInfo.resolvePackageName
					?: activityInfo.activityInfo.packageName
				checkProviderVersion(pm, resolved, logIssue)
				return resolved
			}
		}

		// Reached when the query is empty or no matching package has the service; both a log line
		// and an error are recorded.
		Logs.compositeLogger.log("No CustomTab Provider available, falling back to WebView")
		Logs.compositeLogger.error(Exception("No CustomTab Provider available, falling back to WebView"))
		return null
	}

	private fun checkProviderVersion(pm: PackageManager, pkg: String, logIssue: Boolean) {
		val info = pm.getPackageInfo(pkg, 0)
		val isChrome = pkg == "com.android.chrome"

		val versionName = info.versionName ?: "unknown version name"
		var major = -1
		// For "121.0.6167.101" the major version is 121, while an unparsable name such as the
		// fallback text leaves major at -1, which is always reported.
		versionName.split(".").firstOrNull()?.toIntOrNull()?.let { major = it }

		// A package without an entry gets Int.MAX_VALUE, so it is always reported; Firefox at 120
		// is reported because 120 < 121, but Chrome at 106 returns early.
		val minimumVersion = minimumVersions[pkg] ?: Int.MAX_VALUE
		if (!logIssue && major >= minimumVersion) {
			return
		}

		// logIssue takes priority, so a forced check always uses the ActivityNotFoundException
		// message even for an up-to-date Chrome.
		val message = when {
			logIssue -> "CustomTab failed with ActivityNotFoundException"
			isChrome -> "Outdated CustomTab Provider"
			else -> "Non-Chrome CustomTab Provider"
		}

		val logger = Logs.compositeLogger
		logger.putMetaData("customtab_pkg", pkg)
		// The key includes the package name, so versions of different providers are kept apart.
		logger.putMetaData("customtab_version_$pkg", versionName)
		logger.error(Exception(message))
	}

	fun launchWithFeature(context: Context, url: Uri, feature: String) {
		Logs.compositeLogger.putMetaData("customtab_feature", feature)
		// Only records the feature and runs the lookup with logIssue set; no tab is opened here.
		findProvider(context, url, logIssue = true)
	}

	fun launchUrl(context: Context, url: Uri) {
		if (logLaunches) {
			IpChecker.checkAkamaiBlock(context, url)
		}
		val intent = CustomTabsIntent.Builder()
			.setColorScheme(CustomTabsIntent.COLOR_SCHEME_DARK)
			.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
			.setShowTitle(true)
			.setUrlBarHidingEnabled(true)
			.setDefaultColorSchemeParams(buildColorScheme(context))
			.apply {
				// The session is null until warmup's connection callback has run, so an early
				// launch proceeds without it.
				session?.let { setSession(it) }
			}
			.build()
		intent.launchUrl(context, url)
	}

	fun warmup(url: Uri, context: Context) {
		// The flag is set before the lookup, so a missing provider or a failed bind is never
		// retried by this instance.
		if (warmedUp) {
			return
		}
		warmedUp = true

		val provider = findProvider(context, url) ?: return
		CustomTabsClient.bindCustomTabsService(context.applicationContext, provider, object : CustomTabsServiceConnection() {
			override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
				client.warmup(0)
				// newSession can return null, which resets session to null, and mayLaunchUrl hints
				// the URL only when a session exists.
				session = client.newSession(null)?.also {
					it.mayLaunchUrl(url, null, null)
				}
			}

			override fun onServiceDisconnected(name: ComponentName) = Unit
		})
	}

	companion object {
		// Lowest major version per known provider that is not reported as outdated
		private val minimumVersions = mapOf(
			"com.android.chrome" to 106,
			"com.sec.android.app.sbrowser" to 21,
			"com.mozilla.firefox" to 121,
			"com.amazon.cloud9" to 108,
			"com.ecosia.android" to 9,
			"com.duckduckgo.mobile.android" to 5
		)
	}
}
