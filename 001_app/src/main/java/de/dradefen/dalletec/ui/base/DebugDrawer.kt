/*
 * Wires a debug drawer's widgets to the global DebugConfig switches: init first mirrors the
 * current config into the radio group and checkboxes, then installs listeners that write changes
 * back. Every API, cache or query change and the clear-cache button end in restart, which rebuilds
 * the app component and relaunches MainActivity with the current channel, so setCurrentChannel
 * must have been called first. The tracking debugger checkbox is the only control that does not
 * restart.
 */
package de.dradefen.dalletec.ui.base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.Debugger
import de.dradefen.dalletec.DalleTecApp
import de.dradefen.dalletec.R
import de.dradefen.dalletec.core.views.ARDTheme
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.ui.channel.selection.ChannelContext
import de.dradefen.dalletec.ui.main.MainActivity
import de.dradefen.dalletec.ui.main.MainViewModel
import de.dradefen.dalletec.utils.DebugConfig
import io.reactivex.functions.Consumer

class DebugDrawer(
    view: View,
    private val activity: Activity,
    viewModel: MainViewModel
) {

    /**
     * This and scrollView both resolve to debugScrollView, which init hides.
     */
    private val debugRootView = view.findViewById<View>(R.id.debugScrollView)
    /**
     * Internal so DrawerOpenClickListener can open it; the id comes from a different package's R
     * class.
     */
    internal val drawerLayout = view.findViewById<DrawerLayout>(de.briritra.avp.ard.R.id.drawerLayout)

    private val channelImageView = view.findViewById<View>(R.id.channelImageView)
    private val versionTextView = view.findViewById<TextView>(R.id.versionTextView)
    private val scrollView = view.findViewById<View>(R.id.debugScrollView)

    private val apiRadioGroup = view.findViewById<RadioGroup>(R.id.apiRadioGroup)
    private val cacheCheckbox = view.findViewById<CheckBox>(R.id.cacheCheckbox)
    private val enableAPQs = view.findViewById<CheckBox>(R.id.useAPQFlow)
    private val atiDebugView = view.findViewById<CheckBox>(R.id.atiDebugView)

    /**
     * restart reads this, so a restart before setCurrentChannel throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentChannel: Channel

    init {
        debugRootView.visibility = View.GONE
        // The version shown is a fixed literal formatted into version_name, not read from the
        // package info.
        versionTextView.text = activity.resources.getString(
            R.string.version_name,
            "7.5.9"
        )

        // Keeps the scroll view's background in step with the theme's windowBackground color as it
        // changes.
        ARDTheme.observeColorChanges(scrollView, android.R.attr.windowBackground, Consumer {
            scrollView.setBackgroundColor(it)
        })

        // These checks run before the listener is attached, so mirroring the config here cannot
        // trigger a restart. GraphQL wins over the mock flag, and an unmatched server falls back
        // to the live button.
        if (DebugConfig.API_USE_GRAPHQL) {
            when (DebugConfig.API_APOLLO_SERVER) {
                DebugConfig.ApolloServer.TEST -> apiRadioGroup.check(R.id.apiGraphQLArdTestRadioButton)
                DebugConfig.ApolloServer.DEV -> apiRadioGroup.check(R.id.apiGraphQLArdDevRadioButton)
                DebugConfig.ApolloServer.BETA -> apiRadioGroup.check(R.id.apiGraphQLArdBetaRadioButton)
                DebugConfig.ApolloServer.LIVE -> apiRadioGroup.check(R.id.apiGraphQLArdRadioButton)
                DebugConfig.ApolloServer.IFA -> apiRadioGroup.check(R.id.apiGraphQLArdIfaRadioButton)
                DebugConfig.ApolloServer.ORIGIN_DEV -> apiRadioGroup.check(R.id.apiGraphQLArdDevOriginRadioButton)
                DebugConfig.ApolloServer.ORIGIN_BETA -> apiRadioGroup.check(R.id.apiGraphQLArdBetaOriginRadioButton)
                DebugConfig.ApolloServer.ORIGIN_TEST -> apiRadioGroup.check(R.id.apiGraphQLArdTestOriginRadioButton)
                DebugConfig.ApolloServer.ORIGIN_LIVE -> apiRadioGroup.check(R.id.apiGraphQLArdOriginRadioButton)
                else -> {
                    apiRadioGroup.check(R.id.apiGraphQLArdRadioButton)
                }
            }
        } else if (DebugConfig.API_MOCK) {
            apiRadioGroup.check(R.id.apiLocalJSONRadioButton)
        } else if (!DebugConfig.API_USE_GRAPHQL) {
            apiRadioGroup.check(R.id.apiRestARDRadioButton)
        }
        // Set before their listeners exist, for the same reason as the radio group.
        cacheCheckbox.isChecked = DebugConfig.API_CACHE_ENABLED
        enableAPQs.isChecked = DebugConfig.API_ENABLE_AUTOMATED_PERSISTED_QUERIES

        // Each GraphQL choice sets the server and clears the mock flag; the local JSON and REST
        // choices only toggle mock and GraphQL, leaving API_APOLLO_SERVER at its previous value.
        apiRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.apiLocalJSONRadioButton -> {
                    DebugConfig.API_MOCK = true
                    DebugConfig.API_USE_GRAPHQL = false
                }
                R.id.apiRestARDRadioButton -> {
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = false
                }
                R.id.apiGraphQLArdTestRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.TEST
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
                R.id.apiGraphQLArdDevRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.DEV
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
                R.id.apiGraphQLArdBetaRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.BETA
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
                R.id.apiGraphQLArdRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.LIVE
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
                R.id.apiGraphQLArdOriginRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.ORIGIN_LIVE
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
                R.id.apiGraphQLArdDevOriginRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.ORIGIN_DEV
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
                R.id.apiGraphQLArdBetaOriginRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.ORIGIN_BETA
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
                R.id.apiGraphQLArdTestOriginRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.ORIGIN_TEST
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
                R.id.apiGraphQLArdIfaRadioButton -> {
                    DebugConfig.API_APOLLO_SERVER = DebugConfig.ApolloServer.IFA
                    DebugConfig.API_MOCK = false
                    DebugConfig.API_USE_GRAPHQL = true
                }
            }

            // Only a MainActivity host gets its cache cleared before the restart.
            if (activity is MainActivity) {
                (activity as MainActivity).clearCache()
            }

            restart()
        }

        cacheCheckbox.setOnCheckedChangeListener { _, isChecked ->
            DebugConfig.API_CACHE_ENABLED = isChecked
            restart()
        }

        enableAPQs.setOnCheckedChangeListener { _, isChecked ->
            DebugConfig.API_ENABLE_AUTOMATED_PERSISTED_QUERIES = isChecked
            restart()
        }

        // Deletes stored data through the view model, then restarts like the other switches.
        view.findViewById<View>(R.id.clearCacheButton).setOnClickListener {
            viewModel.deleteData()
            restart()
        }

        // Toggles the AT Internet on-screen debugger for the tracker named ATInternet; any
        // exception is swallowed and no restart follows.
        atiDebugView.setOnCheckedChangeListener { _, value ->
            try {
                if (value) {
                    Debugger.create(activity, ATInternet.getInstance().getTracker("ATInternet"))
                } else {
                    Debugger.remove()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun setCurrentChannel(channel: Channel) {
        currentChannel = channel
    }

    /**
     * Recreates the app component first, then finishAffinity closes this activity and those below
     * it with the same affinity, and a fresh MainActivity starts with the old extras plus the
     * channel, which replaces any channel extra copied from them.
     */
    private fun restart() {
        // Throws ClassCastException if the application is not an DalleTecApp.
        val app = activity.application as DalleTecApp
        app.recreateAppComponent()
        activity.finishAffinity()
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .putExtras(activity.intent)
                .putExtra(ChannelContext.ARG_CHANNEL, currentChannel)
        )
    }
}
