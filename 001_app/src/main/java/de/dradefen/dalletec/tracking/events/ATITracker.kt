/*
 * Sends AT Internet page views for app pages, searches and video replays through one reusable
 * Screen. trackPage prepares a Page with updatePage, copies its title and chapters onto the
 * screen, rebuilds the custom variables and sends the view. currentPage and currentChannel persist
 * between calls, so trackEvent only changes the channel, and trackSearch sends the search and then
 * swaps in a fresh screen with the same labels.
 */
package de.dradefen.dalletec.tracking.events

import android.util.Log
import com.atinternet.tracker.CustomVar.CustomVarType.App
import com.atinternet.tracker.Screen
import com.atinternet.tracker.Tracker
import de.dradefen.dalletec.domain.uimodels.common.Channel
import de.dradefen.dalletec.domain.uimodels.common.Page
import java.util.HashMap

class ATITracker(
    private val tracker: Tracker,
    private val userAgent: String,
    private val siteId: Int = SITE_ID_LIVE // default: live
) : EventTrackerDelegate {

    // AT Internet level 2 id of the current channel
    private var currentChannel = 38
    /**
     * Filled by updateMetadata on each tracked page; updateCustomVars reads its pageTitle as the
     * first variable for non-video pages.
     */
    private var metadata = ATIMetadata()
    /**
     * Holds the unprepared page, so trackSearch can rebuild custom variables and trackPage can
     * skip repeats.
     */
    private var currentPage: Page<*>? = null

    private var screen: Screen = tracker.Screens().add()

    init {
        // The level-2 context starts at the initial channel and keeps it until a changeChannel
        // event arrives.
        tracker.setOfflineMode(Tracker.OfflineMode.required, null, true)
        tracker.setConfig("storage", "required", null)
        val atiContext = tracker.Context()
        atiContext.setLevel2(currentChannel)
        tracker.setDefaultListener()
    }

    /**
     * Sends the current screen again, marked as a replay.
     */
    fun trackVideoReplay(){
        // If "Erneut Starten" is already set, don't add it again
        if(screen.name.contains("/Erneut Starten") == false){
            screen.name += "/Erneut Starten"
        }
        // Resends the screen as trackPage or trackSearch last set it up, custom variables
        // included.
        screen.sendView()
        Log.d(NAME, "Replay: ${screen.name}")
    }

    override fun trackEvent(name: String, value: Any?) {
        // Only a changeChannel event that carries a Channel has an effect; every other event
        // returns silently.
        if (name != "changeChannel" || value == null || value !is Channel) {
            return
        }

        // The screen's level2 stays as it is here; the new channel reaches it on the next
        // trackPage.
        currentChannel = value.atiLevel2Id
        val atiContext = tracker.Context()
        atiContext.setLevel2(currentChannel)
        Log.d(NAME, "Changed channel to: ${value.name}")
    }

    override fun trackSearch(keyword: String, results: Int) {
            screen.InternalSearch(keyword, results)
            screen.sendView()
            // A fresh screen replaces the one just sent, so later views go out without the
            // InternalSearch data, while name, chapters and level2 carry over.
            val previous = screen
            screen = tracker.Screens().add()
            screen.name = previous.name
            screen.chapter1 = previous.chapter1
            screen.chapter2 = previous.chapter2
            screen.chapter3 = previous.chapter3
            screen.level2 = previous.level2
            // Custom variables are rebuilt from the stored page; if no page has been tracked yet,
            // the new screen has none.
            currentPage?.let { updateCustomVars(updatePage(it)) }
    }

    private fun updateMetadata(pageTitle: String, page: Page<*>) {
        page.getCustomVar("lra", null)
        metadata.chapter2 = page.getCustomVar("chapter2", null)
        metadata.chapter3 = page.getCustomVar("chapter3", null)
        metadata.pageType = page.pageType
        metadata.pageTitle = pageTitle
    }
    override fun trackPage(page: Page<*>) {
        // Repeated views of a page with the same non-empty tracking value are dropped; pages
        // without tracking are never skipped here.
        if(!page.tracking.isNullOrEmpty() && currentPage?.tracking == page.tracking) return

        val pageWithTracking = updatePage(page)
        // Without a pageTitle nothing is sent and currentPage stays unchanged.
        val pageTitle = pageWithTracking.getCustomVar("pageTitle") ?: return
        updateMetadata(pageTitle, pageWithTracking)

        Log.d(NAME, metadata.toString())

        screen.name = metadata.pageTitle
        screen.chapter1 = "App"
        screen.chapter2 = metadata.chapter2
        screen.chapter3 = metadata.chapter3
        screen.level2 = currentChannel
        updateCustomVars(pageWithTracking)
        screen.sendView()
        currentPage = page
    }

    private fun updateCustomVars(page: Page<*>) {
        // Cleared first so that variables from the previous page cannot leak into this view when
        // the new page lacks them.
        screen.CustomVars().removeAll()

        // Video pages report their clip title in slot 1; all other pages report the page title
        // from metadata.
        val firstVar = if(page.getAtiCustomVar("mediaType") == "video") {
            page.getAtiCustomVar("clipTitle")
        } else {
            metadata.pageTitle
        }

        screen.CustomVars().add(1, firstVar, App)
        screen.CustomVars().add(2, "https://www.dalletec.de/android-app-intern", App)
        screen.CustomVars().add(4, "3", App)
        screen.CustomVars().add(12, "Mediathek Android App", App)
        screen.CustomVars().add(16, userAgent, App)
        // Slots 1, 2, 4, 12 and 16 are always set; the rest are set only when the page has a
        // non-empty value.
        addCustomVar(screen, 3, "mediaType", page)
        addCustomVar(screen, 5,"lra", page)
        addCustomVar(screen, 6,"channel", page)
        addCustomVar(screen, 7,"show", page)
        addCustomVar(screen, 8,"contentTypes", page)
        addCustomVar(screen, 9,"source", page)
        addCustomVar(screen, 10,"mediaDistributionType", page)
        addCustomVar(screen, 14,"contentId", page)
        addCustomVar(screen, 15,"publicationDate", page)
        addCustomVar(screen, 17,"metadataId", page)
        addCustomVar(screen, 20,"clipLength", page)
    }

    private fun addCustomVar(screen: Screen, id: Int, key: String, page: Page<*>) =  page.getAtiCustomVar(key).let {
        // Null and empty strings both count as length 0, so for example a contentId of "" leaves
        // slot 14 unset.
        if((it?.length ?: 0) > 0) {
            screen.CustomVars().add(id, it, App)
        }
    }


    /** AT Internet tracking requires a few fields to be filled with hard-coded values */
    private fun updatePage(page: Page<*>): Page<*> {
        // pages that already carry tracking data are used as they are
        if (!page.tracking.isNullOrEmpty()) return page

        val params = HashMap<String, Any>()
        // live
        params["environmentId"] = page.getCustomVar("environmentId", 511893.toString()).toString()

        params["aggregationLevelId"] = 38

        // Only these page types get a fixed title and chapter2; other types get just environmentId
        // and aggregationLevelId.
        when (page.pageType) {
            Page.PageType.CHANNELS -> {
                params["pageTitle"] = "Mediathek/Sender"
                params["chapter2"] = "Sender"
            }
            Page.PageType.SETTINGS -> {
                params["pageTitle"] = "Mediathek/Einstellungen"
                params["chapter2"] = "Service"
            }
            Page.PageType.IMPRINT -> {
                params["pageTitle"] = "Mediathek/Impressum"
                params["chapter2"] = "Service"
            }
            Page.PageType.DATAPROTECTION -> {
                params["pageTitle"] = "Mediathek/Datenschutz"
                params["chapter2"] = "Service"
            }
            Page.PageType.OSSLICENSES -> {
                params["pageTitle"] = "Mediathek/Open-Source-Lizenzen"
                params["chapter2"] = "Service"
            }
            Page.PageType.PROFILE -> {
                params["pageTitle"] = "Mediathek/Meine ARD"
                params["chapter2"] = "Service"
            }
            else -> {}
        }
        return Page.create(page.pageType, params)
    }

    /**
     * Orientation changes send nothing to AT Internet.
     */
    override fun trackOrientationChange() {}

    override fun destroy() {
        // ignore
    }

    override fun name() = NAME

    companion object {
        const val NAME = "ATInternet"
        const val SITE_ID_LIVE = 511893
        const val SITE_ID_TUA = 511894
        const val SITE_ID_DEV = 511892
        const val IDENTIFIER = "androidId"
    }
}
