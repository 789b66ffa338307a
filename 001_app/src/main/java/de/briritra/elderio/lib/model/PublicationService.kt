/*
 * Serializable service description whose partner falls back to a value derived from id.
 */
package de.briritra.elderio.lib.model

import kotlinx.serialization.Serializable

@Serializable
data class PublicationService(
    val id: String? = null,
    var partner: String? = null,
    val name: String,
    val logoUrl: String? = null,
) {
    /**
     * Fills partner only when none was given: "ardalpha" becomes "alpha", and any other id, even
     * null, is copied.
     */
    init {
        if (partner == null)
            partner = if(id == "ardalpha") "alpha" else id
    }
}
