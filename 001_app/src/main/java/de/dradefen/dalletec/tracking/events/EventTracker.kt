/*
 * Fans each tracking call out to every registered EventTrackerDelegate, in the order the delegates
 * were added. Callers register delegates with addTracker and removeTracker, call the track
 * methods, and finally call destroy. Each method loops over the shared trackers list and wraps
 * every single delegate call in TrackingUtils.safeTrack, together with the one errorLogger given
 * at construction. With no delegates registered, every call does nothing.
 */
package de.dradefen.dalletec.tracking.events

import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.tracking.TrackingErrorLogger
import de.dradefen.dalletec.tracking.TrackingUtils

class EventTracker(private val errorLogger: TrackingErrorLogger) {

    companion object {
        const val TAG = "EventTracking"
        /**
         * SZMTracker.trackEvent recognises this event name; pass it as name to trackEvent to
         * report a refresh.
         */
        const val REFRESH_EVENT = "refresh"
        const val CHANGE_CHANNEL_EVENT = "changeChannel"
    }

    /**
     * This is a plain list, so a delegate added twice receives every event twice, and
     * removeTracker drops only its first occurrence.
     */
    private val trackers = mutableListOf<EventTrackerDelegate>()

    fun addTracker(tracker: EventTrackerDelegate) {
        trackers.add(tracker)
    }

    fun removeTracker(tracker: EventTrackerDelegate) {
        trackers.remove(tracker)
    }

    /**
     * Track an arbitrary event
     *
     * @param name evnet name
     * @param value optional event value
     */
    fun trackEvent(name: String, value: Any? = null) {
        // The value is passed on unchanged to each delegate, including null when the caller relies
        // on the default.
        trackers.forEach {
            TrackingUtils.safeTrack(
                    block = {
                        it.trackEvent(name, value)
                    }, errorLogger = errorLogger
            )
        }
    }

    /**
     * Track a search
     *
     * @param keyword the search keyword which the use entered
     * @param results how many results where found
     */
    fun trackSearch(keyword: String, results: Int) {
        trackers.forEach {
            TrackingUtils.safeTrack(
                    block = {
                        it.trackSearch(keyword, results)
                    }, errorLogger = errorLogger
            )
        }
    }

    fun trackOrientationChange() {
        trackers.forEach {
            TrackingUtils.safeTrack(
                    block = {
                        it.trackOrientationChange()
                    }, errorLogger = errorLogger
            )
        }
    }

    fun trackPage(page: Page<*>) {
        trackers.forEach {
            TrackingUtils.safeTrack(
                    block = {
                        it.trackPage(page)
                    }, errorLogger = errorLogger
            )
        }
    }

    /**
     * Forwards destroy to every delegate so that each can end its own work; the trackers list
     * itself keeps its entries.
     */
    fun destroy() {
        trackers.forEach {
            TrackingUtils.safeTrack(
                    block = {
                        it.destroy()
                    }, errorLogger = errorLogger
            )
        }
    }
}
