/*
 * Bundles three optional link references; each may be null.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
    val self: LinkReference?,
    val target: LinkReference?,
    val homepage: LinkReference?
)
