/*
 * Holds a guide's widgets as an ordered list of name and widget pairs.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuideWidget(val compilations: List<Pair<String, Widget>>)
