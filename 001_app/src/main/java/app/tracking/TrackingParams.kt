/*
 * Builds string-keyed tracking parameter maps for teasers, widgets and pages. Teaser maps copy
 * values from a caller's page parameter map into teaser keys and return an empty map for null
 * input. Widget and page maps resolve optional string resource ids through a context and drop
 * entries that resolve to empty text. With no context, widget maps are always empty.
 */
package app.tracking

import android.content.Context
import androidx.annotation.StringRes
import de.dradefen.dalletec.tracking.events.ImageSpec
import de.dradefen.dalletec.tracking.events.VideoSpec

class TrackingParams(private val context: Context?) {

    /**
     * Absent keys yield an empty string, so every non-null teaser map has all five keys.
     */
    private fun valueOrEmpty(
        map: Map<String, Any>,
        key: String,
    ): Any = map[key] ?: ""

    fun teaserParams(parameter: Map<String, Any>?) =
        if (parameter != null) {
            mapOf(
                "teaser_title" to valueOrEmpty(parameter, "page_content_title"),
                "teaser_id" to valueOrEmpty(parameter, "page_content_id"),
                "teaser_content_type" to valueOrEmpty(parameter, "page_content_type"),
                "teaser_institution" to valueOrEmpty(parameter, "page_institution"),
                "teaser_institution_id" to valueOrEmpty(parameter, "page_institution_id"),
            )
        } else {
            emptyMap()
        }

    /**
     * Same mapping as teaserParams, except that the content type is fixed to ondemand.
     */
    fun ondemandTeaserParams(parameter: Map<String, Any>?) =
        if (parameter != null) {
            mapOf(
                "teaser_title" to valueOrEmpty(parameter, "page_content_title"),
                "teaser_id" to valueOrEmpty(parameter, "page_content_id"),
                "teaser_content_type" to "ondemand",
                "teaser_institution" to valueOrEmpty(parameter, "page_institution"),
                "teaser_institution_id" to valueOrEmpty(parameter, "page_institution_id"),
            )
        } else {
            emptyMap()
        }

    /**
     * Title and id come from the show keys rather than the content keys, and the type is fixed to
     * Show.
     */
    fun showTeaserParams(parameter: Map<String, Any>?) =
        if (parameter != null) {
            mapOf(
                "teaser_title" to valueOrEmpty(parameter, "page_show"),
                "teaser_id" to valueOrEmpty(parameter, "page_show_id"),
                "teaser_content_type" to "Show",
                "teaser_institution" to valueOrEmpty(parameter, "page_institution"),
                "teaser_institution_id" to valueOrEmpty(parameter, "page_institution_id"),
            )
        } else {
            emptyMap()
        }

    /**
     * The VideoSpec fields are passed as string resource ids: width gives widget_id, height
     * widget_title, bitrate widget_typ and sizeLimit teaser_recommended.
     */
    fun widgetParams(pianoWidget: VideoSpec): Map<String, String> =
        if (context == null) {
            emptyMap()
        } else {
            mapOf(
                "widget_id" to resolveString(context, pianoWidget.width),
                "widget_title" to resolveString(context, pianoWidget.height),
                "widget_typ" to resolveString(context, pianoWidget.bitrate),
                "teaser_recommended" to resolveString(context, pianoWidget.sizeLimit),
            ).filter { it.value.isNotEmpty() }
        }

    companion object PageParams {
        /**
         * A null id resolves to an empty string, and the callers' filter then removes that entry.
         */
        private fun resolveString(
            context: Context,
            @StringRes id: Int?,
        ): String = id?.let { context.resources.getString(it) } ?: ""

        /**
         * Uses the same resource-id mapping as widgetParams, onto the page title, id and two
         * chapter keys.
         */
        fun pageParams(
            context: Context,
            pianoPage: ImageSpec,
        ): Map<String, String> =
            mapOf(
                "page_title" to resolveString(context, pianoPage.width),
                "page_id" to resolveString(context, pianoPage.height),
                "page_chapter1" to resolveString(context, pianoPage.bitrate),
                "page_chapter2" to resolveString(context, pianoPage.sizeLimit),
            ).filter { it.value.isNotEmpty() }
    }
}
