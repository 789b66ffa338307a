/*
 * Holds up to four mutable context values that callers set one at a time through the setters.
 * toTrackingProps then turns them into a tracking property map in which only non-null values
 * appear.
 */
package de.dradefen.dalletec.tracking.events

data class PianoAvContext(
    private var pageId: String? = null,
    private var widgetId: String? = null,
    private var teaserId: String? = null,
    private var launchReason: RecoEventType? = null
) {

    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    fun setWidgetId(widgetId: String?) {
        this.widgetId = widgetId
    }

    fun setTeaserId(teaserId: String?) {
        this.teaserId = teaserId
    }

    fun setRecoSource(recoEventType: RecoEventType?) {
        this.launchReason = recoEventType
    }

    /**
     * Unset fields add no key at all rather than an empty value: with only pageId set to "home",
     * the result is the one-entry map av_context_page_id to home. launchReason is filled by
     * setRecoSource and written using its toString().
     */
    fun toTrackingProps(): Map<String, String> = buildMap {
        pageId?.let { put(AV_CONTEXT_PAGE_ID, it) }
        widgetId?.let { put(AV_CONTEXT_WIDGET_ID, it) }
        teaserId?.let { put(AV_CONTEXT_TEASER_ID, it) }
        launchReason?.let { put(AV_LAUNCH_REASON, it.toString()) }
    }

    companion object {
        const val AV_CONTEXT_PAGE_ID = "av_context_page_id"
        const val AV_CONTEXT_WIDGET_ID = "av_context_widget_id"
        const val AV_CONTEXT_TEASER_ID = "av_context_teaser_id"
        const val AV_LAUNCH_REASON = "av_launch_reason"
    }
}
