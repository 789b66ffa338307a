/*
 * Reports page views, refreshes and orientation changes to the IOLSession of type SZM, acting as
 * an EventTrackerDelegate. Construction initialises the library with the context, configures the
 * SZM session with offerIdentifier, debugMode and the privacy setting, and then starts it. After
 * that, each tracking call fetches the session through getCurrentSession, which starts it again if
 * it is not active, and logs one event. Searches are never reported, and destroy terminates the
 * session.
 */
package de.dradefen.dalletec.tracking.events

import android.content.Context
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.daltalix.lib.IOLDeviceOrientationEvent
import de.daltalix.lib.IOLSession
import de.daltalix.lib.IOLSessionPrivacySetting
import de.daltalix.lib.IOLSessionType
import de.daltalix.lib.IOLViewEvent

class SZMTracker(
        private val context: Context,
        private val debugMode: Boolean
) : EventTrackerDelegate {

    companion object {
        val NAME = "SZM/DaltaLix"
        val offerIdentifier = "aadardme"
    }

    /**
     * This runs at construction, so the session is configured and started before any track call
     * can reach this delegate.
     */
    init {
        IOLSession.init(context)

        IOLSession.getSessionForType(IOLSessionType.SZM).initIOLSession(
                context,
                offerIdentifier,
                debugMode,
                IOLSessionPrivacySetting.LIN
        )
        IOLSession.getSessionForType(IOLSessionType.SZM).startSession()
    }

    override fun trackOrientationChange() {
        val session = getCurrentSession()

        session?.logEvent(
                IOLDeviceOrientationEvent(IOLDeviceOrientationEvent.IOLDeviceOrientationEventType.Changed)
        )
    }

    override fun trackPage(page: Page<*>) {
        val session = getCurrentSession()

        // The page argument is not used: every page produces the same Appeared event, with the
        // same fixed path and an empty second text.
        session?.logEvent(
                IOLViewEvent(
                        IOLViewEvent.IOLViewEventType.Appeared,
                        "Seite/App/Mediathek/Android",
                        ""
                )
        )
    }

    override fun trackEvent(name: String, value: Any?) {
        // Only REFRESH_EVENT is handled; every other name is ignored, and value is ignored in all
        // cases.
        when (name) {
            EventTracker.REFRESH_EVENT -> {
                val session = getCurrentSession()

                session?.logEvent(
                        IOLViewEvent(
                                IOLViewEvent.IOLViewEventType.Refreshed,
                                "Seite/App/Mediathek/Android",
                                ""
                        )
                )
            }
        }
    }

    override fun trackSearch(keyword: String, results: Int) {
        // Searches are not reported to SZM
    }

    private fun getCurrentSession(): IOLSession {
        val session = IOLSession.getSessionForType(IOLSessionType.SZM)
        // The session is started again whenever it reports itself inactive, before the caller logs
        // its event.
        if (!session.isActive) {
            session.startSession()
        }

        return session
    }

    override fun name(): String {
        return NAME
    }

    override fun destroy() {
        IOLSession.getSessionForType(IOLSessionType.SZM).terminateSession()
    }
}
