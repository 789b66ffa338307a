package de.dradefen.dalletec.tracking.events

import de.dradefen.dalletec.domain.uimodels.common.Page

interface EventTrackerDelegate {

    fun name(): String

    /**
     * Track an arbitrary event
     *
     * @param name evnet name
     * @param value optional event value
     */
    fun trackEvent(name: String, value: Any?)

    /**
     * Track a search
     *
     * @param keyword the search keyword which the use entered
     * @param results how many results where found
     */
    fun trackSearch(keyword: String, results: Int)

    fun trackOrientationChange()

    fun trackPage(page: Page<*>)

    /**
     * Called when there won't be any more tracking events so the [EventTracker] and all
     * dependencies might be
     * disposed
     */
    fun destroy()
}
