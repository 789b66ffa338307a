package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

/**
 * One search suggestion.
 */
@JsonClass(generateAdapter = true)
data class TitleString(val title: String)
