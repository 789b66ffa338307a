/*
 * Forwards the app's tracking calls to an optional PianoTracker and does nothing when none is set.
 * Every call except setPianoParameters and setQueryParameters goes through runSafely, which
 * catches exceptions and passes them to the tracker's own error handler. Those two setters call
 * the tracker directly, so their exceptions reach the caller.
 */
package de.dradefen.dalletec.tracking.events

class PianoEventTracker(
    private var tracker: PianoTracker?
) : TeaserTracker {

    fun setPianoParameters(trackingPiano: Map<String, String>) {
        tracker?.setPageProps(trackingPiano)
    }

    fun setQueryParameters(queryParameters: Map<String, String>) {
        tracker?.trackCampaignParameters(queryParameters)
    }

    fun trackUser(userId: String, userCategory: Broadcaster) = runSafely {
        tracker?.trackUser(userId, userCategory)
    }

    fun flush() {
        runSafely {
            tracker?.clearUser()
        }
    }

    /**
     * pageName is not forwarded; only the pianoTracking map reaches the tracker's trackPage.
     */
    fun trackPage(pageName: String?, pianoTracking: Map<String, String>) {
        runSafely {
            tracker?.trackPage(pianoTracking)
        }
    }

    fun trackSearch(
        keyword: String,
        selectedChannelId: String,
        searchTypeTitles: Boolean,
        searchTypeAll: Boolean,
        searchTypeChannels: Boolean,
        searchTypeAssets: Boolean,
        trackingProps: Map<String, String>
    ) =
        runSafely {
            tracker?.trackSearch(
                keyword,
                selectedChannelId,
                searchTypeTitles,
                searchTypeAll,
                searchTypeChannels,
                searchTypeAssets,
                trackingProps
            )
        }

    fun trackProfile(profileId: String, profileCategory: String) =
        runSafely {
            tracker?.trackProfile(profileId, profileCategory)
        }

    fun trackStreamSourceChange() =
        runSafely {
            tracker?.trackMultistreamPage()
        }

    /**
     * targetBitrate and adsMuted default to 0 and false, so callers may pass only isStartup.
     */
    fun trackPlayback(
        targetBitrate: Int = 0,
        adsMuted: Boolean = false,
        isStartup: Boolean
    ) =
        runSafely {
            tracker?.trackPlayerSource(targetBitrate, adsMuted, isStartup)
        }

    /**
     * Uses the same tracker trackPage call as trackPage, but accepts a null map and passes it
     * through unchanged.
     */
    fun trackCustom(teaseredMap: Map<String, String>?) =
        runSafely {
            tracker?.trackPage(teaseredMap)
        }

    override fun trackTeaser(
        teaserEventType: TeaserEventType,
        index: Int,
        teaseredMap: Map<String, String>?,
        widgetIndex: Int,
        delegateId: String
    ) {
        runSafely {
            // delegateId is not used, and the tracker receives widgetIndex before index, the
            // reverse of this method's own parameter order.
            tracker?.trackTeaserEvent(
                teaserEventType,
                widgetIndex,
                index,
                teaseredMap
            )
        }
    }

    override fun trackTeaserBookmarked(
        index: Int,
        widgetIndex: Int,
        teaseredMap: Map<String, String>?,
        delegateId: String
    ) {
        runSafely {
            // As in trackTeaser, delegateId is not used and widgetIndex is passed ahead of index.
            tracker?.trackBookmark(
                widgetIndex,
                index,
                teaseredMap
            )
        }
    }

    // Runs the block only when a tracker is set and hands exceptions to its error handler
    private fun runSafely(block: () -> Unit) {
        // Copying the var into a local val lets the compiler smart-cast it to non-null, and the
        // error handler then comes from the same instance that passed the null check.
        val fallbackTracker = tracker
        if (fallbackTracker != null) {
            // Only Exception subclasses are caught, so Errors still propagate to the caller.
            try {
                block()
            } catch (e: Exception) {
                fallbackTracker.getErrorHandler()(e)
            }
        }
    }

    companion object {}

    enum class TeaserEventType {
        TEASER_CLICK, TEASER_VIEW
    }

}
