/*
 * Shows the app's settings screen from the preferences XML and routes taps on its entries.
 * Dependencies are injected in onAttach from the application's component, and the host activity is
 * kept until onDetach. The tracking toggle and the clearing of video history first ask for
 * confirmation in a dialog, then restart the app through MainActivity. Contact entries open an
 * email app with a prepared message, while the privacy, imprint and license entries push fragments
 * onto MainActivity. A page view is tracked when the view is created and each time the fragment is
 * shown again.
 */
package de.dradefen.dalletec.ui.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.takisoft.preferencex.PreferenceFragmentCompat
import de.fennevik.core.extensions.getThemeDimensionPixel
import de.fennevik.core.extensions.supportsIntent
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.BuildConfig
import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.usecase.DeleteDataUseCase
import de.dradefen.dalletec.tracking.events.EventTracker
import de.dradefen.dalletec.ui.main.MainActivity
import javax.inject.Inject

class SettingsFragment : PreferenceFragmentCompat(),
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    companion object {
        const val TAG = "settings"
    }

    private var app: DalleTecApp? = null

    @Inject
    lateinit var deleteData: DeleteDataUseCase

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Created once per fragment instance and reused for every page-view event from this screen.
     */
    private val page = Page.create(Page.PageType.SETTINGS)

    private var mainActivity: MainActivity? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be a MainActivity and the application an DalleTecApp; otherwise these
        // casts throw. Injection needs `app`, so it comes after the assignment.
        app = context!!.applicationContext as DalleTecApp
        mainActivity = context as MainActivity
        app!!.appComponent.inject(this)
    }

    /**
     * Clearing both references means that later calls through mainActivity?. do nothing once the
     * fragment is detached.
     */
    override fun onDetach() {
        super.onDetach()

        app = null
        mainActivity = null
    }

    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        setupListeners(R.string.settings_tracking, R.string.settings_clear_video_history, R.string.settings_data_protection,
            R.string.settings_imprint, R.string.settings_contact, R.string.settings_contact_editorial_key, R.string.settings_contact_technical_key,
            R.string.settings_contact_other_key, R.string.settings_oss_licenses)

        // The version entry is looked up by its title string, and the !! throws if the preferences
        // XML has no entry with that key.
        val preference: Preference? = findPreference(getString(R.string.settings_version_title))
        preference!!.summary = BuildConfig.VERSION_NAME
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eventTracker.trackPage(page)
    }

    /**
     * A fragment that is shown again after being hidden does not run onViewCreated a second time,
     * so the page view is tracked here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            eventTracker.trackPage(page)
        }
    }

    /**
     * Each key is resolved to its preference and gets this fragment as both its click and its
     * change listener. Keys that are missing from the hierarchy are skipped through the safe
     * calls.
     */
    private fun setupListeners(@StringRes vararg keys: Int) {
        keys.forEach {
            val preference: Preference? = preferenceManager.findPreference(getString(it))
            preference?.onPreferenceClickListener = this
            preference?.onPreferenceChangeListener = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        listView.apply {
            // The top padding is 1.5 times the theme's action bar height. For example, 168 px
            // gives 252 px. With clipping turned off, rows can scroll into that padded area.
            val px = getThemeDimensionPixel(android.R.attr.actionBarSize).toDouble()
            setPadding(paddingLeft, (px * 1.5).toInt(), paddingRight, paddingBottom)
            clipChildren = false
            clipToPadding = false
        }
        return view
    }

    /**
     * Returning false rejects the framework's own toggle of the tracking checkbox, and every other
     * key is accepted. The tracking value is changed only in the dialog's confirm handler.
     */
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        if (preference == null) { return false }

        return preference.key != getString(R.string.settings_tracking) //tracking activated by restart
    }

    override fun onPreferenceClick(preference: Preference?): Boolean {
        if (preference == null) { return false }

        val key = preference.key
        // Only the first branch whose key matches runs. An unmatched key does nothing but still
        // counts as handled.
        when {
            // This cast throws if the tracking preference is not a CheckBoxPreference.
            key == getString(R.string.settings_tracking) -> onTrackingClick(preference as CheckBoxPreference)

            key == getString(R.string.settings_clear_video_history) -> onRecentVideoClick()

            key == getString(R.string.settings_contact_technical_key) -> onSendEmail(getString(R.string.settings_contact_technical_key))

            key == getString(R.string.settings_contact_editorial_key) -> onSendEmail(getString(R.string.settings_contact_editorial_key))

            key == getString(R.string.settings_contact_other_key) -> onSendEmail(getString(R.string.settings_contact_other_key))

            key == getString(R.string.settings_clear_video_history) -> onRecentVideoClick()

            key == getString(R.string.settings_data_protection) -> mainActivity?.addFragment(InfoFragment.newInstance(R.string.privacy_text), "info")

            key == getString(R.string.settings_imprint) -> mainActivity?.addFragment(InfoFragment.newInstance(R.string.imprint_text), "info")

            key == getString(R.string.settings_oss_licenses) -> {
                eventTracker.trackPage(Page.create(Page.PageType.OSSLICENSES))
                mainActivity?.addFragment(OSSFragment(), "open-source")
            }
        }

        return true
    }

    /**
     * The checkbox is flipped by hand only when the user confirms, because onPreferenceChange
     * blocks the automatic toggle. Cancelling leaves the checkbox as it was.
     */
    private fun onTrackingClick(preference: CheckBoxPreference) {
        showRestartDialog(positiveListener = DialogInterface.OnClickListener { _, _ ->
            preference.isChecked = !preference.isChecked
            restart()
        })
    }

    /**
     * The recent videos are deleted before the restart. Cancelling the dialog deletes nothing.
     */
    private fun onRecentVideoClick() {
        showRestartDialog(positiveListener = DialogInterface.OnClickListener { _, _ ->
            deleteData(DeleteDataUseCase.Params(DeleteDataUseCase.Data.RECENT_VIDEOS))
            restart()
        })
    }

    /**
     * The subject is chosen by the key. Only the technical key adds a body with the app version,
     * SDK level and "manufacturer model". The other keys send an empty text.
     */
    private fun onSendEmail(controlKey: String) {
        var subject: String
        var text = ""
        when (controlKey) {
            getString(R.string.settings_contact_technical_key) -> {
                subject = getString(R.string.settings_contact_mail_subject_technical, BuildConfig.VERSION_NAME)
                text = getString(R.string.settings_contact_mail_body, BuildConfig.VERSION_NAME, Build.VERSION.SDK_INT.toString(), Build.MANUFACTURER + " " + Build.MODEL)
            }
            getString(R.string.settings_contact_editorial_key) -> subject = getString(R.string.settings_contact_mail_subject_editorial, BuildConfig.VERSION_NAME)
            else -> subject = getString(R.string.settings_contact_mail_subject_other, BuildConfig.VERSION_NAME)
        }
        // ACTION_SENDTO with a bare mailto URI limits the chooser to email apps, and the recipient
        // comes from EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email_contact)))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // The mail app is started only while an activity is attached and supportsIntent reports a
        // handler. Otherwise the tap does nothing, without any message.
        activity?.apply {
            if (supportsIntent(this, intent)) {
                this@SettingsFragment.startActivity(intent)
            }
        }
    }

    /**
     * The negative listener defaults to null, so Cancel only closes the dialog. The context!!
     * throws if this is called while the fragment is detached.
     */
    private fun showRestartDialog(negativeListener: DialogInterface.OnClickListener? = null,
                                  positiveListener: DialogInterface.OnClickListener?) {
        val builder = AlertDialog.Builder(context!!, R.style.AppTheme_DialogStyle)
        builder.setTitle(resources.getString(R.string.restart_app_title))
        builder.setMessage(resources.getString(R.string.restart_app_summary))
        builder.setNegativeButton(resources.getString(R.string.cancel), negativeListener)
        builder.setPositiveButton(resources.getString(R.string.ok), positiveListener)
        builder.show()
    }

    /**
     * Does nothing if the fragment has already been detached from MainActivity.
     */
    private fun restart() {
        mainActivity?.restart()
    }
}
