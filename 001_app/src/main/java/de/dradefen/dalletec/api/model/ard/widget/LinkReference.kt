/*
 * Points to a linked resource; all four fields may be null or absent.
 */
package de.dradefen.dalletec.api.model.ard.widget

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkReference(
    val id: String?,
    val urlId: String?,
    val href: String?,
    val partner: String?,
)
