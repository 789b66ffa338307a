/*
 * Shows the app's settings screen and sends each preference tap to its own action: opening a
 * screen through the navigator, opening a browser URL, showing a confirm dialog, or toggling the
 * restart checkbox. In onCreate, the fragment decodes its navigation route from its arguments and
 * stores the help flag under ARG_OPEN_HELP. The preference screen is inflated and listeners are
 * attached in onCreatePreferences, and the list gets extra top padding in onCreateView. A settings
 * page view is tracked when the view is created and each time the fragment is shown again. Help
 * URLs get app, device and OS details added as a query parameter, and failures to open a URL are
 * swallowed.
 */
package ui.settings

import app.data.DataCleaner
import playhistory.LocalPlayHistoryLoader
import app.navigation2.AboutDestinations
import app.navigation2.AppNavigator
import app.navigation2.Destination
import app.navigation2.FeedbackDestinations
import app.navigation2.PrivacyDestinations
import app.res.StateLabels
import app.res.XmlRes
import app.settings.SettingsViewModel
import app.tracking.TrackingParams
import app.ui.ext.getThemeDimensionOffset
import dagger.hilt.android.AndroidEntryPoint
import de.dradefen.dalletec.tracking.events.ImageSpec
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.dalletec.ui.main.MainActivity
import javax.inject.Inject
import res.StringResources
import res.StyleRes

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference

@AndroidEntryPoint(BaseSettingsFragment::class)
class SettingsFragment : Hilt_SettingsFragment(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    @Inject
    lateinit var featureFlags: DataCleaner

    @Inject
    lateinit var removeRecentVideos: LocalPlayHistoryLoader

    @Inject
    lateinit var eventTracker: PianoEventTracker

    @Inject
    lateinit var appNavigator: AppNavigator

    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Copies every argument into a SavedStateHandle so toRoute can decode a SettingsRoute. The
     * route's showHelpPage value is then written back into the same Bundle under ARG_OPEN_HELP. If
     * decoding throws, the error is only logged and that key is not written.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            try {
                // Rebuild the navigation route from the fragment arguments
                val handle = SavedStateHandle()
                for (key in args.keySet()) {
                    handle[key] = args.get(key)
                }
                // No custom NavTypes, so only the built-in argument types are decoded.
                args.putBoolean(ARG_OPEN_HELP, handle.toRoute<SettingsRoute>().showHelpPage)
            } catch (e: Exception) {
                Log.e("FragmentExtensions", "inject NavArgs failed", e)
            }
        }
    }

    /**
     * The listeners must be registered after setPreferencesFromResource, because
     * registerPreferenceListeners looks the preferences up by key.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(XmlRes.settings, rootKey)

        registerPreferenceListeners(
            StringResources.settings_restart_preference_key,
            StateLabels.settings_help_link_preference_key,
            StringResources.settings_clear_history_preference_key,
            StringResources.settings_about_preference_key,
            StateLabels.settings_feedback_preference_key,
            StringResources.settings_privacy_preference_key,
            StateLabels.settings_help_preference_key,
            StringResources.settings_licenses_preference_key,
            StateLabels.settings_remove_recent_videos_key
        )

        // These summaries are fixed literals, and the app version here matches getAppVersion, so
        // the two need to change together.
        findPreference<Preference>(getString(StringResources.settings_app_version_preference_key))?.summary = "11.8.1 (469428217)"
        findPreference<Preference>(getString(StringResources.settings_library_version_preference_key))?.summary = "7.1.1"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventTracker.trackCustom(TrackingParams.pageParams(requireContext(), ImageSpec.Settings))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Sets the top padding to 1.5 times the theme's action bar offset; for example, 56 gives
        // 84, and 57 gives 85.5, which toInt truncates to 85. Turning off clipToPadding lets rows
        // scroll up through that padding.
        val padding = (1.5 * listView.getThemeDimensionOffset(android.R.attr.actionBarSize)).toInt()
        listView.setPadding(listView.paddingLeft, padding, listView.paddingRight, listView.paddingBottom)
        listView.clipChildren = false
        listView.clipToPadding = false
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tracks the page again whenever a hidden fragment is shown, since onViewCreated does not
        // run again in that case.
        if (!hidden) eventTracker.trackCustom(TrackingParams.pageParams(requireContext(), ImageSpec.Settings))
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        // Returning false for the restart key stops the framework from applying the new value
        // itself; toggleCheckBoxPreference sets it by hand. Every other key accepts the change.
        return preference.key != getString(StringResources.settings_restart_preference_key)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // A preference without a key is reported as not handled. Any keyed preference returns true
        // below, even one that matches no branch.
        val key = preference.key ?: return false
        when (key) {
            // The cast assumes the restart preference in the XML is a CheckBoxPreference, and a
            // ClassCastException is thrown otherwise.
            getString(StringResources.settings_restart_preference_key) -> toggleCheckBoxPreference(preference as CheckBoxPreference)
            getString(StringResources.settings_clear_history_preference_key) -> showClearRecentVideosDialog()
            getString(StateLabels.settings_help_link_preference_key) -> trackAndOpenHelpLink()
            getString(StateLabels.settings_help_preference_key) -> trackAndOpenHelp()
            getString(StringResources.settings_about_preference_key) -> openLegalInfo()
            getString(StateLabels.settings_feedback_preference_key) -> openFeedbackDestination()
            getString(StringResources.settings_privacy_preference_key) -> openDataPrivacy()
            getString(StringResources.settings_licenses_preference_key) -> trackAndNavigateHome()
            getString(StateLabels.settings_remove_recent_videos_key) -> showRemoveConfirmDialog()
        }
        return true
    }

    private fun trackAndNavigateHome() {
        eventTracker.trackCustom(TrackingParams.pageParams(requireContext(), ImageSpec.Licenses))
        appNavigator.navigateToTarget(Destination.DependencyLicenses)
    }

    private fun openLegalInfo() = appNavigator.navigateToTarget(AboutDestinations)
    private fun openDataPrivacy() = appNavigator.navigateToTarget(PrivacyDestinations)
    private fun openFeedbackDestination() = appNavigator.navigateToTarget(FeedbackDestinations)

    private fun trackAndOpenHelpLink() {
        eventTracker.trackCustom(TrackingParams.pageParams(requireContext(), ImageSpec.HelpLink))
        openUrl(getString(StateLabels.settings_help_url))
    }

    private fun trackAndOpenHelp() {
        eventTracker.trackCustom(TrackingParams.pageParams(requireContext(), ImageSpec.Help))
        openUrl(buildHelpUrl())
    }

    private fun buildHelpUrl(): String {
        // Builds a value such as "11.8.1 (469428217) / Google Pixel 7 - Android 14 (API 34)".
        // appendQueryParameter encodes it and adds it after the context parameter already in
        // HELP_URL.
        val deviceInfo = "${getAppVersion()} / ${getDeviceModel()} - ${buildOsVersionInfo()}"
        return Uri.parse(HELP_URL).buildUpon().appendQueryParameter("appVersion", deviceInfo).build().toString()
    }

    private fun getAppVersion(): String = "11.8.1 (469428217)"

    /**
     * The manufacturer is added only if the model does not already contain it, ignoring case. For
     * example, "Google" with "Pixel 7" gives "Google Pixel 7", while "samsung" with "samsung SM-X"
     * gives "Samsung SM-X".
     */
    private fun getDeviceModel(): String =
        if (Build.MODEL.lowercase().contains(Build.MANUFACTURER.lowercase())) {
            capitalizeFirst(Build.MODEL)
        } else {
            "${capitalizeFirst(Build.MANUFACTURER)} ${Build.MODEL}"
        }

    private fun buildOsVersionInfo(): String = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    /**
     * Uppercases only the first character, and a null input becomes an empty string.
     */
    private fun capitalizeFirst(text: String?): String = text?.replaceFirstChar { it.uppercase() } ?: ""

    private fun showRemoveConfirmDialog() {
        AlertDialog.Builder(requireContext(), StyleRes.alertDialogTheme)
            .setTitle(StringResources.settings_feature_dialog_title)
            .setMessage(StringResources.settings_feature_dialog_description)
            .setPositiveButton(StringResources.settings_feature_dialog_confirm, ::onRemoveConfirmed)
            .setNegativeButton(StringResources.dialog_cancel, null)
            .show()
    }

    /**
     * The view model handles this removal, while the clear-history dialog calls the injected
     * loader directly.
     */
    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) = viewModel.clearRecentVideos()

    private fun showClearRecentVideosDialog() {
        AlertDialog.Builder(requireContext(), StyleRes.alertDialogTheme)
            .setTitle(StringResources.settings_clear_history_dialog_title)
            .setMessage(StringResources.settings_clear_history_dialog_description)
            .setPositiveButton(StringResources.dialog_ok, ::onClearRecentVideosConfirmed)
            .setNegativeButton(StringResources.dialog_cancel, null)
            .show()
    }

    /**
     * Calls clearAll on whatever loadAll returns, and only after the user presses OK.
     */
    private fun onClearRecentVideosConfirmed(dialog: DialogInterface, which: Int) =
        removeRecentVideos.loadAll().clearAll()

    private fun showConfirmDialog(negHandler: DialogInterface.OnClickListener, handler: DialogInterface.OnClickListener, cancelHandler: DialogInterface.OnCancelListener) {
        AlertDialog.Builder(requireContext(), StyleRes.alertDialogTheme)
            .setTitle(resources.getString(StateLabels.settings_restart_dialog_title))
            .setMessage(resources.getString(StateLabels.settings_restart_dialog_description))
            .setNegativeButton(StringResources.dialog_cancel, negHandler)
            .setPositiveButton(StringResources.dialog_ok, handler)
            .setOnCancelListener(cancelHandler).show()
    }

    /**
     * Flips the checkbox at once, before the user confirms. Cancel, or dismissing the dialog,
     * restores the old value, and OK restarts through MainActivity. If the activity is not a
     * MainActivity, OK does nothing and the checkbox stays flipped.
     */
    private fun toggleCheckBoxPreference(preference: CheckBoxPreference) {
        val newValue = !preference.isChecked
        preference.isChecked = newValue
        val negativeHandler = DialogInterface.OnClickListener { _, _ -> preference.isChecked = !newValue }
        val handler = DialogInterface.OnClickListener { _, _ -> resetMainActivity() }
        val cancelHandler = DialogInterface.OnCancelListener { preference.isChecked = !newValue }
        showConfirmDialog(negativeHandler, handler, cancelHandler)
    }

    /**
     * Attaches this fragment as both the click and change listener. Keys with no matching
     * preference are skipped without error.
     */
    @Suppress("SameParameterValue")
    private fun registerPreferenceListeners(vararg reses: Int) =
        reses.forEach {
            preferenceManager.findPreference<Preference>(getString(it))?.apply {
                onPreferenceClickListener = this@SettingsFragment
                onPreferenceChangeListener = this@SettingsFragment
            }
        }

    /**
     * Any exception from startActivity is caught and dropped, for example when no app can handle
     * the URI. In that case the tap has no visible effect.
     */
    private fun openUrl(url: String) {
        val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(deepLinkIntent)
        } catch (e: Exception) {
        }
    }

    private fun resetMainActivity() {
        (activity as? MainActivity)?.restartApp()
    }

    companion object {
        /**
         * The Bundle key under which onCreate stores the decoded showHelpPage flag.
         */
        const val ARG_OPEN_HELP = "arg_open_help"
        private const val HELP_URL = "https://help.example/media?context=native"
    }
}
